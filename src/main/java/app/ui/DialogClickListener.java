/*
 * Handles OK on the session-ended dialog by returning the callback's host chat screen to the chat
 * tab's first screen, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * OK on "your chat session has ended": back to the chat tab's first screen.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
    private SessionCallback callback;

    DialogClickListener(SessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatActivity2.returnToChatHome(callback.host);
    }
}
