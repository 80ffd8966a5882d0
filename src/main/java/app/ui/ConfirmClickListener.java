/*
 * Any button on this dialog sends the chat activity held by the LeaveMessageRequestListener back
 * to its chat home screen.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private LeaveMessageRequestListener owner;

    ConfirmClickListener(LeaveMessageRequestListener callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatActivity2.returnToChatHome(this.owner.chat);
    }
}
