/*
 * Handles OK on the message-received dialog by sending the ChatActivity2 back to the chat tab's
 * first screen, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * OK on "we have received your message": back to the chat tab's first screen.
 */
final class ConfirmationDialogListener implements DialogInterface.OnClickListener {
    private ChatActivity2 activity;

    ConfirmationDialogListener(ChatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatActivity2.returnToChatHome(activity);
    }
}
