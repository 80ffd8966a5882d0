/*
 * Handles the confirm dialog of a ChatActivity. On the positive button it cancels and clears the
 * activity's timer, marks the activity as closing and stops its animations; any other button does
 * nothing.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    private ChatActivity owner;

    CancelOnClickListener(ChatActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        // -1 is the positive button
        if (i == -1) {
            ChatActivity activity = owner;
            // The null check lets a repeated press pass without error.
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer = null;
            }
            owner.isClosing = true;
            owner.stopAnims();
        }
    }
}
