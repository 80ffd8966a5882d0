/*
 * Dialog click listener that, for any button, finishes the activity reached through its
 * TipsWebViewClient owner.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    private TipsActivity.TipsWebViewClient owner;

    FinishOnClickListener2(TipsActivity.TipsWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    }
}
