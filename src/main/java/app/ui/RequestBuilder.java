/*
 * Builds and sends the app's HTTP requests from one shared JSON object. getInstance stores the
 * response callback and, when a profile exists, replaces requestJson with a fresh object holding
 * fields taken from the profile (language, msisdn encoded with TextCodec, token) plus
 * AppConfig.defaultLabel. Each submit or request method then adds its own fields and calls
 * sendRequest, which puts the serialised object into a single "data" form parameter and starts an
 * HttpRequestTask. Because requestJson, formParams, callback and currentTask are static, fields
 * from earlier calls persist until getInstance rebuilds the object, and only the most recent task
 * can be cancelled.
 */
package app.ui;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder
{
	/**
	 * Listener handed to every HttpRequestTask; replaced on each getInstance call, so the latest
	 * caller receives responses.
	 */
	private static ResponseHandler.Callback callback;
	private static RequestBuilder instance;
	/**
	 * Shared request body; null until getInstance runs with a profile, and every JSON-based method
	 * below needs it to have been set first.
	 */
	public static JSONObject requestJson;
	/**
	 * Most recently started task, kept only so cancelRequest can stop it; earlier tasks are no
	 * longer reachable from here.
	 */
	private static HttpRequestTask currentTask;
	/**
	 * Table that unpackString walks as running offsets; single entries are also read directly as
	 * its arguments.
	 */
	public static final byte keyBytes[] = new byte[] {8, 125, 48, 15, -18, -6, 11, -17, 11, -25, 
        8, -10, 16, -19, 14, -4, 0, -12, -1, -18, -15, 8, 2, -14, 6, -19, 6, 16, 8, -8, 
        -31, 25, -7, -30, 31, -16, -9, 9, 0, -6, -18, 9, -8, -17, 8, -12, -9, -8, -10, 5
    };
	public static int maskValue = 152;
	private static int parityCounter = 1;
	/**
	 * Reused form map, cleared before each send so parameters from a previous request do not carry
	 * into the next.
	 */
	private static HashMap<String, String> formParams = new HashMap<>();
	
	public static RequestBuilder getInstance(ResponseHandler.Callback listener)
	{
		if(instance == null)
			instance = new RequestBuilder();
		// The instance holds no state of its own; only the static callback changes per call.
		callback = listener;
		ProfileInfo profileinfo = ProfileDataProvider.getProfile();
		// Without a profile, requestJson keeps whatever it held before, which may still be null.
		if(profileinfo != null)
		{
			int parity = (parityCounter + 103) % 2;
			try
			{
				// A new object is created here, so fields added by earlier submit calls are
				// dropped.
				JSONObject jsonobject = requestJson = new JSONObject();
				String key = unpackString(keyBytes[49], (byte)-keyBytes[32], keyBytes[16]);
				byte seed = keyBytes[16];
				jsonobject.put(key, unpackString(seed, (byte)(seed | 0x1a), keyBytes[24]));
				requestJson.put("lang", profileinfo.language);
				requestJson.put(unpackString((byte)(keyBytes[22] + 1), (byte)(maskValue & 0x7e), keyBytes[0]),
						TextCodec.encode(profileinfo.msisdn, unpackString(-keyBytes[11], (byte)-keyBytes[13], (byte)69)));
				requestJson.put(unpackString(keyBytes[22], keyBytes[16], (byte)-keyBytes[18]), profileinfo.token);
				requestJson.put(unpackString(keyBytes[49], (short)33, keyBytes[49]), AppConfig.defaultLabel);
			}
			catch(JSONException jsonexception) { }
		}
		return instance;
	}
	
	public static void cancelRequest()
	{
		// The null check covers the case where nothing has been sent yet; cancel(true) also asks
		// for the running task to be interrupted.
		if(currentTask != null)
			currentTask.cancel(true);
	}
	
	public static void submitInvoice(String email, String invoiceId, String requestType)
	{
		try
		{
			// These fields stay in the shared object for later requests until getInstance rebuilds
			// it.
			requestJson.put("email", email);
			requestJson.put("invoice_id", invoiceId);
			requestJson.put("type_req", requestType);
			sendRequest(RequestTypes.CONTACT_US_URL);
		}
		catch(JSONException jsonexception)
		{
		}
	}
	
	public static void sendRequest(String url)
	{
		// Clearing first leaves exactly one parameter, "data", carrying the whole JSON body.
		formParams.clear();
		formParams.put("data", requestJson.toString());
		HttpRequestTask httpRequestTask = new HttpRequestTask(formParams, url, 0, callback);
		currentTask = httpRequestTask;
		httpRequestTask.execute(new Void[0]);
	}
	
	public static void setVersion(String version)
	{
		try
		{
			// Falls back to version 1 when the text is not an integer; for example "2a" logs the
			// NumberFormatException and sends 1.
			int i = 1;
			try
			{
				i = Integer.parseInt(version);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
			requestJson.put("version", i);
			sendRequest(RequestTypes.CONTACT_US_URL);
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}
	
	public static void requestPackageOrder(String packageId)
	{
		try
		{
			requestJson.put("pkgid", packageId);
			// org.json removes a key when put is given null, so any amount left by an earlier
			// payment call is not sent.
			requestJson.put("amount", null);
			requestJson.put("hybrid_balance_credit", "1");
			sendRequest(RequestTypes.PACKAGE_BUY_URL);
		}
		catch(JSONException jsonexception)
		{
		}
	}
	
	/**
	 * Builds the same body as requestPackageOrder and differs only in the target URL.
	 */
	public static void requestPackageRenewal(String packageId)
	{
		try
		{
			requestJson.put("pkgid", packageId);
			requestJson.put("amount", null);
			requestJson.put("hybrid_balance_credit", "1");
			sendRequest(RequestTypes.BALANCE_BUY_PULSA_URL);
		}
		catch(JSONException jsonexception)
		{
		}
	}
	
	public static void submitChildLimit(String childMsisdn, String limit)
	{
		// A profile is required here because its msisdn and token are read directly; the profile
		// fields are re-added to the existing object instead of a fresh one.
		ProfileInfo profileinfo = ProfileDataProvider.getProfile();
		try
		{
			JSONObject jsonobject = requestJson;
			String key = unpackString(keyBytes[49], (byte)-keyBytes[32], keyBytes[16]);
			byte seed = keyBytes[16];
			jsonobject.put(key, unpackString(seed, (byte)(seed | 0x1a), keyBytes[24]));
			requestJson.put(unpackString(keyBytes[49], (short)33, keyBytes[49]), AppConfig.defaultLabel);
			requestJson.put(unpackString((byte)(keyBytes[22] + 1), (byte)(maskValue & 0x7e), keyBytes[0]),
					TextCodec.encode(profileinfo.msisdn, unpackString(-keyBytes[11], (byte)-keyBytes[13], (byte)69)));
			// The child number is encoded with the same TextCodec key as the account msisdn.
			requestJson.put("child_msisdn", TextCodec.encode(childMsisdn, unpackString(-keyBytes[11], (byte)-keyBytes[13], (byte)69)));
			requestJson.put("sq_limit", limit);
			requestJson.put(unpackString(keyBytes[22], keyBytes[16], (byte)-keyBytes[18]), profileinfo.token);
			sendRequest(RequestTypes.SQ_SET_LIMIT_URL);
		}
		catch(JSONException jsonexception)
		{
		}
	}
	
	public static void submitPaymentDetails(String payment_methode, String packageCode, String packageName, String payment_channel, String price, String url)
	{
		try
		{
			requestJson.put("paymentMethod", payment_methode);
			requestJson.put("packageCode", packageCode);
			requestJson.put("packageName", packageName);
			requestJson.put("amount", price);
			requestJson.put("paymentChannel", payment_channel);
			sendRequest(url);
		}
		catch(JSONException jsonexception)
		{
		}
	}
	
	/**
	 * Unlike the other senders, this bypasses requestJson and posts each value as its own form
	 * field, with the msisdn left unencoded.
	 */
	public static void submitTransaction(String msisdn, String paymentChannel, String paymentMethod, String amount, String date, String packageName, String packageCode, String accountId, String data, String url, String msntype)
	{
		formParams.clear();
		formParams.put(unpackString((byte)(keyBytes[22] + 1), (byte)(maskValue & 0x7e), keyBytes[0]), msisdn);
		formParams.put("paymentChannel", paymentChannel);
		formParams.put("paymentMethod", paymentMethod);
		// HashMap accepts the null value, so the paymentLevel key is still present in the form.
		formParams.put("paymentLevel", null);
		formParams.put("totalAmount", amount);
		formParams.put("transactionDate", date);
		formParams.put("packageName", packageName);
		formParams.put("packageCode", packageCode);
		formParams.put(unpackString(keyBytes[22], keyBytes[16], (byte)-keyBytes[18]), accountId);
		formParams.put("additionalData", data);
		formParams.put(unpackString((byte)-keyBytes[32], (short)42, keyBytes[22]), msntype);
		
		HttpRequestTask httpRequestTask = new HttpRequestTask(formParams, url, 0, callback);
		currentTask = httpRequestTask;
		httpRequestTask.execute(new Void[0]);
	}
	
	public static void submitUserPayment(String msisdn, String packageCode, String packageName, String totalAmount, String paymentMethod, String paymentChannel, String redirectForward, String userName, String userEmail, String url)
	{
		try
		{
			// Overwrites the profile msisdn field with the given number, encoded the same way.
			requestJson.put(unpackString((byte)(keyBytes[22] + 1), (byte)(maskValue & 0x7e), keyBytes[0]),
					TextCodec.encode(msisdn, unpackString(-keyBytes[11], (byte)-keyBytes[13], (byte)69)));
			requestJson.put("paymentLevel", null);
			requestJson.put("packageCode", packageCode);
			requestJson.put("packageName", packageName);
			requestJson.put("totalAmount", totalAmount);
			requestJson.put("paymentMethod", paymentMethod);
			requestJson.put("paymentChannel", paymentChannel);
			requestJson.put("redirectForward", redirectForward);
			requestJson.put("userName", userName);
			requestJson.put("userEmail", userEmail);
			sendRequest(url);
		}
		catch(JSONException jsonexception)
		{
		}
	}

	// Decodes a string from keyBytes: each byte is the previous one plus a table entry plus 4.
	public static String unpackString(int lengthCode, short indexCode, byte seedCode)
	{
		byte table[] = keyBytes;
		// Output length is lengthCode + 3; for example keyBytes[49] is 5, giving 8 bytes.
		int length = lengthCode + 3;
		// The first byte is 117 minus seedCode, and the loop reads table entries from index 46 -
		// indexCode upward, so index + length - 2 must stay below 50 or an
		// ArrayIndexOutOfBoundsException follows.
		int current = 117 - seedCode;
		int index = 46 - indexCode;
		int position = 0;
		byte result[] = new byte[length];
		int last = length - 1;

		result[position] = (byte) current;
		while(position != last)
		{
			position++;
			current = table[index] + current + 4;
			index++;
			result[position] = (byte) current;
		}
		// The String(byte[], int) constructor with high byte 0 turns each byte into a char from 0
		// to 255; intern returns the pooled canonical instance.
		return (new String(result, 0)).intern();
	}
}
