/*
 * Static client for webchat sessions. startRequest or endRequest builds requestParams as JSON, and
 * postRequest sends it as a single inputParam form field through an HttpRequestTask, whose reply
 * goes to the listener last set by getInstance or submit. All state is static and shared, so a
 * listener must be set before a request starts, and each request overwrites the previous
 * parameters.
 */
package app.ui;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebchatClient {
	
	/**
	 * A host that already contains a colon is taken to carry its own port; otherwise 8081 is
	 * appended.
	 */
	public static String serverUrl = "http://" + (AppFlags.serverHost.contains(":") ? AppFlags.serverHost : AppFlags.serverHost + ":8081") + "/csp-magent-client/WebchatServerlet";
		
	public static enum RequestType{
		Complaint,
		Inquiry
	}	
		
	private static WebchatClient instance;
	
	private static HashMap<String,String> formParams = new HashMap<String,String>();	
	
	private static ResponseHandler.Callback listener;
	
	public static JSONObject requestParams;
		
	public static WebchatClient getInstance(ResponseHandler.Callback callbackListener) {
		if (instance == null) {
			instance = new WebchatClient();
		}
		
		// Replaced on every call; a task already built keeps the listener it was given, and later
		// tasks use this one.
		WebchatClient.listener = callbackListener;
		
		return WebchatClient.instance;
	}

	/** The same as getInstance: the listener for the next reply. */
	public static WebchatClient submit(ResponseHandler.Callback callbackListener) {
		return getInstance(callbackListener);
	}
	
	public static void postRequest(String serverUrl) {
		// clear first cached params,insert with current active params
		WebchatClient.formParams.clear();
		// Needs requestParams to be set, which startRequest and endRequest do before calling here.
		WebchatClient.formParams.put("inputParam",WebchatClient.requestParams.toString());
		
		final HttpRequestTask task = new HttpRequestTask(WebchatClient.formParams,serverUrl,3,WebchatClient.listener);
		task.execute();
	}
		
	public static void startRequest(String userNumber, String userName,String clientIp,RequestType type) {
		// Complaint maps to 10220 and every other type to 10217.
		String serviceType = type.equals(RequestType.Complaint) ? "10220" : "10217";
		
		try {
			WebchatClient.requestParams = new JSONObject();
			WebchatClient.requestParams.put("userNumber",userNumber);
			WebchatClient.requestParams.put("userName",userName);
			WebchatClient.requestParams.put("clientIp",clientIp);
			WebchatClient.requestParams.put("operationType","1");
			WebchatClient.requestParams.put("channelId","015");
			WebchatClient.requestParams.put("serviceType",serviceType);
			
			postRequest(serverUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
	
	public static void endRequest(String userNumber,String userName,String sessionId) {
		try {
			WebchatClient.requestParams = new JSONObject();			
			WebchatClient.requestParams.put("userNumber",userNumber);
			WebchatClient.requestParams.put("userName",userName);			
			WebchatClient.requestParams.put("operationType","4");				
			WebchatClient.requestParams.put("sessionId",sessionId);			
			postRequest(serverUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
