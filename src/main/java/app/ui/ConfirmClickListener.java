package app.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private ApiCallback owner;

    ConfirmClickListener(ApiCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // onConfirmed runs for every button, not only the positive one.
        ChatActivity2.onConfirmed(this.owner.chat);
    }
}
