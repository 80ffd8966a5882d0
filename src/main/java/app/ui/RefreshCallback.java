/*
 * Retry action for the inbox dialog: it calls showErrorDialogFor on the inbox, then registers the
 * same InboxApiCallback before sending, so the new reply reaches the handler that owned the failed
 * attempt.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * OK on the no-connection or maintenance dialog of the inbox request: shows the loading dialog and
 * asks for the inbox again, answered by the same callback.
 */
final class RefreshCallback implements DialogInterface.OnClickListener {
    private InboxApiCallback callback;

    RefreshCallback(InboxApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.inbox.showErrorDialogFor(callback.inbox);
        // Must come before sendRequest, since it sets the callback the send answers to.
        RequestBuilder.getInstance(callback);
        RequestBuilder.sendRequest(RequestTypes.NOTIFICATION_INBOX_URL);
    }
}
