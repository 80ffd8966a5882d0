/*
 * Turns the inbox reply into NotificationItem objects and keeps them in one static list, which
 * getItems hands out. Each parse replaces the list rather than clearing it, so a list obtained
 * earlier keeps its old items.
 */
package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the notification/inbox reply: data is the list of messages {id, status, date, message}.
 */
public final class NotificationParser {
	private static ArrayList<NotificationItem> items = new ArrayList<NotificationItem>();

	public static void parse(JSONObject response) {
		items = new ArrayList<NotificationItem>();
		JSONArray data = response.optJSONArray("data");
		// A reply without a data array leaves an empty list.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			NotificationItem item = new NotificationItem();
			item.id = o.optString("id");
			// Missing fields become "" and a missing status becomes 0, which counts as unread.
			item.status = o.optInt("status");
			item.date = o.optString("date");
			item.message = o.optString("message");
			items.add(item);
		}
	}

	public static ArrayList<NotificationItem> getItems() {
		return items;
	}
}
