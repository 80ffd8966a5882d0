package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Keeps the menu the server sends (menu/get3) on the device, one copy per subscriber, so that the next
 * sign-in asks only for a newer version (see PaymentDataStore.buildMenuKey).
 */
public final class PackageRepository {

	static final String PREFS = "menu_store";
	static final String KEY_DATA = "menu_";

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Stores the reply's data ({version, menu}) for this subscriber. A reply without a menu means the
	 * stored one is still current, so it is kept.
	 */
	public static void save(JSONObject response, Context context, ProfileInfo profile) {
		JSONObject data = response.optJSONObject("data");
		if (data == null || data.optJSONArray("menu") == null)
			return;
		prefs(context).edit().putString(KEY_DATA + profile.msisdn, data.toString()).commit();
	}
}
