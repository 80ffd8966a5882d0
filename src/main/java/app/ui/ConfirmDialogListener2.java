/*
 * Dialog button handler that opens the stored target URL through NavigationHelper on the positive
 * button; other buttons do nothing.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

    private ProfileCallback owner;
    private String target;


    ConfirmDialogListener2(ProfileCallback owner, String target) {
        this.owner = owner;
        this.target = target;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1) {
            // The result of getInstance is discarded; the call runs with the owner's activity
            // before the static openUrl.
            NavigationHelper.getInstance(this.owner.activity);
            NavigationHelper.openUrl(this.target);
        }

    }
}
