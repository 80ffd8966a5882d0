/*
 * Dialog click listener that finishes the activity held by the given SyncRequestCallback,
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnClickListener3 implements DialogInterface.OnClickListener {
    private SyncRequestCallback owner;
    FinishOnClickListener3(SyncRequestCallback syncRequestCallback) {
        this.owner = syncRequestCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.finish();
    }
}
