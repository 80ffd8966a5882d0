/*
 * A NavigationHost that stores itself in a static field when created and opens
 * NotificationListActivity under the "inbox" id as its first screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * The inbox tab's group: starts with the notification list.
 */
public class HistoryCache extends NavigationHost {
	public static HistoryCache instance = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		instance = this;
		// Runs after instance is set, so the first screen can already reach this group.
		navigate("inbox", new Intent(this, NotificationListActivity.class));
	}
}
