/*
 * Builds and sends a JSON request body to the server, keeping all of its state in static fields
 * shared by every caller. start() must run first: it stores the response callback and rebuilds
 * requestJson from the device model and brand, plus either the locale or the stored profile's
 * encoded number, token and language. send() adds the version, wraps the JSON as the form field
 * "jsondata" and runs an HttpRequestTask. sendWithAgent() adds device details before sending, and
 * cancelRequest() stops the newest task.
 */
package app.ui;

import android.os.Build;
import android.util.Log;

import com.talvarel.bima.tablet.Main;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest {
    public final static byte[] encodedTable = new byte[]{73, -123, 76, 4, -51, 5, 49, -49, 3, 51,
            -52, 5, 44, 1, 5, -2, -48, 1, 15, 3, -14, 14, -14, 22, -11, 7, -19, 16, -17, 1, -3, 9,
            -2, 15, -5, 11, -9, 16, -9, 47, -47, 3, 52, -5, -2, 8, -2, -1, -46, 48, 6, -1, -45, -2,
            6, 5, 7, -8};
    public static int xorSeed = 184;

    public static JSONObject requestJson;
    private static ResponseHandler.Callback callback;
    private static HttpRequestTask currentTask;
    private static HashMap<String, String> formParams = new HashMap<>();
    private static ApiRequest instance;

    /**
     * Returns the single lazily created instance, but the real result is what it leaves in
     * requestJson and callback. A JSONException is swallowed, which can leave requestJson only
     * partly filled.
     */
    public static ApiRequest start(String locale, ResponseHandler.Callback callback) {
        if (instance == null) instance = new ApiRequest();

        int i = 0;
        ApiRequest.callback = callback;
        try {
            ProfileInfo profileInfo = ProfileDataProvider.getProfile();
            requestJson = new JSONObject();
            byte dec1 = (byte) (encodedTable[50]);
            byte dec2 = (byte) (encodedTable[13] - 1);
            requestJson.put(decodeString((byte) (dec1), ((short) ((dec1 | 56))), (byte) ((dec1 | 56) & 229)),
                    decodeString(((byte) (dec2)), (byte) (dec2), encodedTable[9]));
            requestJson.put("model", Build.MODEL);
            requestJson.put("brand", Build.BRAND);

            // A value of 1 means there is no stored profile, so only the caller's locale is sent
            // as lang. Otherwise the profile's own language is used and the locale is ignored.
            i = profileInfo == null ? 1 : 0;

            switch (i) {
                case 1:
                    requestJson.put("lang", locale);
                    break;
                default:
                    requestJson.put(
                            decodeString((byte) (encodedTable[35] - 1), (byte) (xorSeed & 126), 20),
                            TextCodec.encode(profileInfo.msisdn,
                                    decodeString(
                                            (byte) (encodedTable[13] - 1), (byte) -encodedTable[48],
                                            encodedTable[18])));
                    byte dec3 = (byte) (encodedTable[35]);
                    requestJson.put(
                            decodeString(dec3, (byte) ((short) ((dec3 | 52))),
                                    (byte) (encodedTable[13] - 1)), profileInfo.token);
                    requestJson.put("lang", profileInfo.language);
                    break;
            }
        } catch (JSONException ignored) {
        }

        return instance;
    }

    public static void cancelRequest() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
    }

    /**
     * Needs start() to have run first, because requestJson is null until then. The same formParams
     * map is cleared and refilled on every call. currentTask is replaced each time, so
     * cancelRequest() reaches only the newest task.
     */
    public static void send(String url) {
        formParams.clear();
        try {
            requestJson.put("version", Main.cachedVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        formParams.put("jsondata", requestJson.toString());
        Log.v("MAIN", requestJson.toString());
        currentTask = new HttpRequestTask(formParams, url, 1, callback);
        currentTask.execute();
    }

    /**
     * Clears the cached profile data before sending, then adds the agent, a fixed 220 by 220 size
     * and the root flag. rooted must not be null, since toString() is called on it.
     */
    public static void sendWithAgent(String userAgent, Boolean rooted) {
        try {
            ProfileDataProvider.clear();
            requestJson.put("user_agent", userAgent);
            requestJson.put("t_height", "220");
            requestJson.put("t_width", "220");
            requestJson.put("root", rooted.toString());
            send(ApiUrls.profileUrl);
        } catch (JSONException ignored) {
        }
    }

    // Rebuilds an interned string from the encoded table.
    public static String decodeString(byte dec, short key, int max) {
        // The output has 16 - dec characters, so dec must stay below 16. The first character is
        // key + 53. Each later one subtracts the next table byte, read from index 54 - max onward,
        // then adds 1, wrapping to a byte. For dec 14 that gives two characters and reads one
        // table byte.
        StringBuilder s = new StringBuilder();
        int xorKey = key + 53;
        int start = 53 - max;
        byte[] encoded = encodedTable;
        byte[] result = new byte[16 - dec];
        for (int i = 0, len = result.length - 1; ; ++i) {
            ++start;
            result[i] = (byte) xorKey;
            if (i == len) {
                break;
            }
            xorKey -= encoded[start];
            ++xorKey;
        }
        // This constructor maps each byte to a char in 0..255 with a zero high byte, so no charset
        // is involved.
        s.append(new String(result, 0));
        return s.toString().intern();
    }
}
