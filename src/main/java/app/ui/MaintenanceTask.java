/*
 * Holds the ProfileCallback only to reach its activity. It finishes that activity on any button of
 * the dialog, ignoring which one was pressed.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * OK on the maintenance dialog shown after the profile request keeps failing: the app can't run,
 * so Main is closed (as PaymentResult does for the profile tab).
 */
final class MaintenanceTask implements DialogInterface.OnClickListener {
    private ProfileCallback callback;

    MaintenanceTask(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.finish();
    }
}
