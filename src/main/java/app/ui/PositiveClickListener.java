/*
 * Acts only on the positive button (-1, DialogInterface.BUTTON_POSITIVE): empties and drops the
 * static NotificationListActivity.items list, starts a BackgroundTask given this listener, clears
 * ProfileDataProvider and finishes the host.
 */
package app.ui;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final NavigationHost activity;

    PositiveClickListener(NavigationHost navigationHost) {
        this.activity = navigationHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == -1) {
            if (NotificationListActivity.items != null) {
                NotificationListActivity.items.clear();
                NotificationListActivity.items = null;
            }
            BackgroundTask task = new BackgroundTask(this);
            task.start();
            ProfileDataProvider.clear();
            this.activity.finish();
        }
    }
}
