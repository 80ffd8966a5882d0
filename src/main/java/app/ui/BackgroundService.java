/*
 * Intent service that, for each intent, builds a JSON body holding the Firebase instance token and
 * the app's version name, and sends it as the "jsondata" parameter to ApiUrls.deviceTokenUrl
 * through HttpRequestTask.
 */
package app.ui;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this device's push token with the operator's server (ApiUrls.deviceTokenUrl).
 */
public class BackgroundService extends IntentService {

	public BackgroundService() {
		super("BackgroundService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject();
			json.put("device_token", FirebaseInstanceId.getInstance().getToken());
			json.put("version", VersionInfo.getVersionName(getApplicationContext()));
			params.put("jsondata", json.toString());
		} catch (JSONException ignored) {
			// If the JSON can't be built, nothing is sent for this intent.
			return;
		}
		new HttpRequestTask(params, ApiUrls.deviceTokenUrl, 1, null).execute();
	}
}
