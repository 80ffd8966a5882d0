/*
 * Dialog button listener that opens a stored URL through NavigationHelper, and only when the
 * positive button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private String target;
    private LoginCallback owner;

    DialogConfirmListener(LoginCallback loginCallback, String url) {
        this.owner = loginCallback;
        this.target = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; negative and neutral presses do nothing.
        // getInstance's result is discarded and openUrl is called statically afterwards.
        if (which == -1) {
            NavigationHelper.getInstance(this.owner.main);
            NavigationHelper.openUrl(this.target);
        }
    }
}
