/*
 * Handles the type 18 dialog's buttons: only the positive button acts, finishing the activity
 * NavigationHelper currently holds.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Default listener of the type 18 dialog: the positive button closes the activity that shows the
 * dialog, the negative one only closes the dialog.
 */
final class CloseConfirmClickListener implements DialogInterface.OnClickListener {
    private NavigationHelper controller;

    CloseConfirmClickListener(NavigationHelper navigationHelper) {
        this.controller = navigationHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button only lets the dialog close.
        if (i == -1) {
            NavigationHelper.activity.finish();
        }
    }
}
