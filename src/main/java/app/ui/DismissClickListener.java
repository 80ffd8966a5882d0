/*
 * Dialog button handler that closes the dialog and then calls AnimHost.retryFetch, passing the
 * screen reached through its ApiCallbackAdapter owner's own owner.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private ApiCallbackAdapter owner;

    DismissClickListener(ApiCallbackAdapter owner) {
        super();
        this.owner = owner;
        return;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnimHost.retryFetch(this.owner.owner.screen);
        return;
    }
}
