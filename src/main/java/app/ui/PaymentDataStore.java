/*
 * Reads and edits the menu JSON that PackageRepository stored, through one static copy (data)
 * shared by all callers. The public readers first call data(...) to load that copy lazily for the
 * signed-in profile. They then search the menu tree depth first, or read its payment_channels and
 * contact sections, and convert items to ListItem. Several public methods are aliases of
 * getItemById, getItems or getContacts. Edits made through remove stay in memory until store
 * writes them back, and clear drops both the memory copy and the file.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the menu kept by PackageRepository: its items (a tree: each item's "child" array), the payment
 * channels and the operator's contacts.
 */
public final class PaymentDataStore {

	/** The stored menu reply's data ({version, menu, payment_channels, contact}) of the signed-in subscriber. */
	private static JSONObject data;

	/**
	 * The version of the menu stored for this subscriber, or "0" when none is stored (the server then
	 * sends the whole menu).
	 */
	public static String buildMenuKey(Context context, ProfileInfo profile) {
		// Reads the preference directly rather than the in-memory copy, so the result reflects
		// what is stored even before use has run.
		String stored = PackageRepository.prefs(context).getString(PackageRepository.KEY_DATA + profile.msisdn, null);
		if (stored == null)
			return "0";
		try {
			// A stored copy without a version also gives "0", and so does unreadable JSON, which
			// makes the server send the full menu.
			return new JSONObject(stored).optString("version", "0");
		} catch (JSONException e) {
			return "0";
		}
	}

	/** Takes the stored menu of this subscriber as the one the screens read. */
	static void use(Context context, ProfileInfo profile) {
		// Saved so that the methods without a Context (findItem, store, clear and others) can
		// reach the preferences later.
		PackageRepository.context = context.getApplicationContext();
		String stored = PackageRepository.prefs(context).getString(PackageRepository.KEY_DATA + profile.msisdn, null);
		try {
			// Corrupt stored JSON is treated as no menu at all.
			data = stored == null ? null : new JSONObject(stored);
		} catch (JSONException e) {
			data = null;
		}
	}

	private static JSONObject data(Context context) {
		// Loads only when nothing is held, a context is given and a profile is signed in;
		// otherwise the current copy, possibly null, is returned. A loaded copy is kept until use
		// or clear replaces it, even if the profile changes.
		if (data == null && context != null && ProfileDataProvider.getProfile() != null)
			use(context, ProfileDataProvider.getProfile());
		return data;
	}

	private static JSONArray menu() {
		// With no copy this returns a new empty array. With a copy that has no "menu" it returns
		// null, which find, remove and getItems all accept.
		return data == null ? new JSONArray() : data.optJSONArray("menu");
	}

	/** The first item of the tree (depth first) whose key has this value. */
	private static JSONObject find(JSONArray items, String key, String value) {
		// A null array or a null value finds nothing.
		for (int i = 0; items != null && value != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			// The null default means an item without the key never matches.
			if (value.equals(item.optString(key, null)))
				return item;
			// Children are searched before the next sibling, so when values repeat, the first
			// match in depth-first order wins.
			JSONObject inner = find(item.optJSONArray("child"), key, value);
			if (inner != null)
				return inner;
		}
		return null;
	}

	/** Removes every item (at any depth) whose key has this value; true if one was removed. */
	static boolean remove(JSONArray items, String key, String value) {
		boolean removed = false;
		// Walks backwards so that removing index i does not shift the items still to be visited;
		// starting at -1 skips the loop for a null array.
		for (int i = items == null ? -1 : items.length() - 1; i >= 0; i--) {
			JSONObject item = items.optJSONObject(i);
			// A matching item is removed together with all its children, and only non-matching
			// items are searched further. Every match is removed, not just the first.
			if (value != null && value.equals(item.optString(key, null))) {
				items.remove(i);
				removed = true;
			} else if (remove(item.optJSONArray("child"), key, value))
				removed = true;
		}
		return removed;
	}

	private static ListItem toItem(JSONObject o) {
		if (o == null)
			return null;
		ListItem item = new ListItem();
		item.id = o.optString("id");
		item.href = o.optString("href");
		item.name = o.optString("name");
		item.description = o.optString("description");
		item.tariff = o.optString("tariff");
		item.quota = o.optString("quota");
		item.packageId = o.optString("pkg_code");
		item.paymentStatus = o.optString("auto_renewal");
		item.imageId = o.optString("image");
		item.value = o.optString("value");
		item.suffix = o.optString("promo");
		// "pm" is a comma-separated list of channel codes. Codes are trimmed and blanks skipped,
		// so "a, ,b" gives [a, b], and a missing "pm" gives no channels.
		for (String code : o.optString("pm").split(","))
			if (code.trim().length() > 0)
				item.channels.add(code.trim());
		return item;
	}

	/** The stored item with this id, or null. */
	public static ListItem getItemById(Context context, String id) {
		// The return value is unused; the call only makes sure the copy is loaded before menu()
		// reads it.
		data(context);
		return toItem(find(menu(), "id", id));
	}

	public static ListItem find(Context context, String id) {
		return getItemById(context, id);
	}

	/** The stored item with this id, or an empty item when none has it (its readers take its fields as they are). */
	public static ListItem load(Context context, String id) {
		ListItem item = getItemById(context, id);
		return item != null ? item : new ListItem();
	}

	public static ListItem get(Context context, String id) {
		return getItemById(context, id);
	}

	public static ListItem getInstance(Context context, String id) {
		return getItemById(context, id);
	}

	/** The stored item whose key (e.g. "pkg_code") has this value, or null. */
	public static ListItem findItem(String key, String value) {
		// Uses the context saved by use, so this finds nothing until use has run at least once.
		data(PackageRepository.context);
		return toItem(find(menu(), key, value));
	}

	public static ListItem load(String key, String value) {
		return findItem(key, value);
	}

	/** The items under the item with this id (the top of the menu for a null id), in their order. */
	public static ArrayList<ListItem> getItems(Context context, String id) {
		data(context);
		JSONArray children = menu();
		// An unknown id gives an empty list, the same as an item without children.
		if (id != null) {
			JSONObject parent = find(children, "id", id);
			children = parent == null ? null : parent.optJSONArray("child");
		}
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		for (int i = 0; children != null && i < children.length(); i++)
			items.add(toItem(children.optJSONObject(i)));
		return items;
	}

	public static ArrayList<ListItem> loadItems(Context context, String id) {
		return getItems(context, id);
	}

	/** The payment channels a bill payment takes: those of the menu's bill payment item ("#payment"). */
	public static ArrayList<PaymentItem> getPaymentItems() {
		// The item is found by href "#payment" anywhere in the tree; without such an item the list
		// is empty.
		ListItem bills = findItem("href", "#payment");
		return bills == null ? new ArrayList<PaymentItem>() : getPaymentChannels(bills);
	}

	/** The payment channels of this item, in the item's order (a new list, free to change). */
	public static ArrayList<PaymentItem> getPaymentChannels(ListItem item) {
		data(PackageRepository.context);
		ArrayList<PaymentItem> list = new ArrayList<PaymentItem>();
		JSONArray channels = data == null ? null : data.optJSONArray("payment_channels");
		// The item's codes drive the outer loop, so the result follows the item's order. A code
		// with no match in payment_channels is dropped, and a code listed twice there is added
		// twice. Example: item codes [b, a] against channels [a, b, c] give [b, a].
		for (String code : item.channels)
			for (int i = 0; channels != null && i < channels.length(); i++) {
				JSONObject c = channels.optJSONObject(i);
				if (code.equals(c.optString("code")))
					list.add(new PaymentItem(c.optString("code"), c.optString("name"), c.optString("url", null), c.optString("min_amount", null)));
			}
		return list;
	}

	/** The operator's contacts by kind ("phone", "web", "email"). */
	public static HashMap<String, ArrayList<String>> getContacts() {
		data(PackageRepository.context);
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		JSONObject contact = data == null ? null : data.optJSONObject("contact");
		// A missing contact section gives an empty map, and a kind whose value is not an array
		// maps to an empty list.
		for (Iterator<String> it = contact == null ? null : contact.keys(); it != null && it.hasNext(); ) {
			String kind = it.next();
			ArrayList<String> values = new ArrayList<String>();
			JSONArray array = contact.optJSONArray(kind);
			for (int i = 0; array != null && i < array.length(); i++)
				values.add(array.optString(i));
			map.put(kind, values);
		}
		return map;
	}

	public static HashMap<String, ArrayList<String>> getValues() {
		return getContacts();
	}

	/** Forgets the stored menu, so that the next sign-in fetches it whole (e.g. in a new language). */
	public static void clear() {
		data = null;
		// Clears the whole file, which drops the stored menus of every subscriber, not only the
		// current one. When no context has been saved, only the memory copy is dropped.
		if (PackageRepository.context != null)
			PackageRepository.prefs(PackageRepository.context).edit().clear().commit();
	}

	/** Keeps a change to the menu (see PackageRepository.removePackage). */
	static void store() {
		ProfileInfo profile = ProfileDataProvider.getProfile();
		// Writes only when a copy is loaded, a context is saved and a profile is signed in;
		// otherwise the edit stays in memory only.
		if (data != null && PackageRepository.context != null && profile != null)
			PackageRepository.prefs(PackageRepository.context).edit().putString(PackageRepository.KEY_DATA + profile.msisdn, data.toString()).commit();
	}

	static JSONArray menuItems() {
		// Loads first, so that remove works on the same array that data holds and that store later
		// writes.
		data(PackageRepository.context);
		return menu();
	}
}
