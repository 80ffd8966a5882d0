/*
 * Dialog handler that calls ChatActivity2.returnToChatHome on the owning chat activity.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogConfirmListener3 implements DialogInterface.OnClickListener {
    private ChatActivity2 owner;

    DialogConfirmListener3(ChatActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button, not only the positive one, leads back.
        ChatActivity2.returnToChatHome(this.owner);
    }
}
