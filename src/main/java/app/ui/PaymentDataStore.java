package app.ui;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the menu kept by PackageRepository.
 */
public final class PaymentDataStore {

	/**
	 * The version of the menu stored for this subscriber, or "0" when none is stored (the server then
	 * sends the whole menu).
	 */
	public static String buildMenuKey(Context context, ProfileInfo profile) {
		String stored = PackageRepository.prefs(context).getString(PackageRepository.KEY_DATA + profile.msisdn, null);
		if (stored == null)
			return "0";
		try {
			return new JSONObject(stored).optString("version", "0");
		} catch (JSONException e) {
			return "0";
		}
	}
}
