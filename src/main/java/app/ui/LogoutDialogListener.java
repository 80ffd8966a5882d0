/*
 * Dialog listener that records the device as rooted in ConnectionState2 on a positive press and
 * dismisses the dialog on any press.
 */
package app.ui;

import android.content.DialogInterface;

import com.talvarel.bima.tablet.Main;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    private Main mainActivity;

    public LogoutDialogListener(Main main) {
        this.mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            // init runs first because ConnectionState2's static preferences may not be bound yet,
            // and setDeviceRoot would throw without them.
            ConnectionState2.init(this.mainActivity);
            ConnectionState2.setDeviceRoot(Boolean.valueOf(true));
        }
        dialog.dismiss();
    }
}
