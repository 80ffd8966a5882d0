/*
 * Saves the server's menu in private shared preferences under one key per subscriber number, then
 * points PaymentDataStore at the stored copy. All reads are delegated to PaymentDataStore, which
 * also holds the in-memory menu that removePackage edits and writes back.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Keeps the menu the server sends (menu/get3) on the device, one copy per subscriber, so that the next
 * sign-in asks only for a newer version (see PaymentDataStore.buildMenuKey). PaymentDataStore reads it.
 */
public final class PackageRepository {

	static final String PREFS = "menu_store";
	static final String KEY_DATA = "menu_";

	/** The application context the store was last used with (for the members called without one). */
	static Context context;

	/**
	 * The file is always opened through the application context, so any context passed in reaches
	 * the same store.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Stores the reply's data ({version, menu}) for this subscriber. A reply without a menu means the
	 * stored one is still current, so it is kept.
	 */
	public static void save(JSONObject response, Context context, ProfileInfo profile) {
		JSONObject data = response.optJSONObject("data");
		// commit writes synchronously, so the use call below reads the new copy. Example: reply
		// data {version:"5", menu:[...]} is stored under "menu_" followed by the msisdn.
		if (data != null && data.optJSONArray("menu") != null)
			prefs(context).edit().putString(KEY_DATA + profile.msisdn, data.toString()).commit();
		// Runs even when nothing was saved, so the in-memory menu is reloaded from whatever is
		// stored for this subscriber, or becomes null when nothing is stored.
		PaymentDataStore.use(context, profile);
	}

	public static ListItem getPackage(Context context, String id) {
		return PaymentDataStore.getItemById(context, id);
	}

	public static ArrayList<ListItem> getPackages(Context context, String id) {
		return PaymentDataStore.getItems(context, id);
	}

	public static ArrayList<ListItem> loadItems(Context context, String id) {
		return PaymentDataStore.getItems(context, id);
	}

	/** Drops the item of this package (a promo once bought) from the stored menu. */
	public static void removePackage(String packageId) {
		// Edits the in-memory menu in place, and writes it back only when an item was actually
		// removed.
		if (PaymentDataStore.remove(PaymentDataStore.menuItems(), "pkg_code", packageId))
			PaymentDataStore.store();
	}
}
