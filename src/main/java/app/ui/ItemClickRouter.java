/*
 * Item-click listener for the notification list that routes each clicked position to
 * NotificationListActivity.deleteNotification with the held activity.
 */
package app.ui;

import android.util.Log;

/**
 * Logs only when AppFlags.animationsEnabled is set, but always passes the position to
 * NotificationListActivity.deleteNotification.
 */
public final class ItemClickRouter implements NotificationList.ItemClickListener {
    private NotificationListActivity activity;

    ItemClickRouter(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The message, e.g. "clickListener index 3", is built on every click, whether or not
        // logging is on.
        String info = "clickListener index " + position;

        if (AppFlags.animationsEnabled) {
            Log.i(getClass().getName().toString(), String.valueOf(info));
        }

        NotificationListActivity.deleteNotification(activity, position);
    }
}
