/*
 * Dialog listener that closes the dialog and then retries the fetch for the screen reached through
 * its owner.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissAndRetryListener implements DialogInterface.OnClickListener {
    private AlertCallbackHandler owner;

    DismissAndRetryListener(AlertCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AnimHost.retryFetch(this.owner.owner.screen);
    }
}
