/*
 * Handles the reply to the child-subscription request that ChildSubscribeClickListener sends. On
 * success it schedules ChildRequestRunnable after 5000 ms. Each other outcome dismisses the
 * current dialog and then shows either a message dialog with the given text or an empty dialog on
 * the listener's AccountFormActivity.
 */
package app.ui;

import android.os.Handler;

import org.json.JSONObject;

final class ChildRequestCallback implements ResponseHandler.Callback {
    final ChildSubscribeClickListener owner;

    ChildRequestCallback(ChildSubscribeClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new ChildRequestRunnable(this), 5000);
    }

    @Override
    public final void onProgress(String message, int progressType) {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showMessageDialog(this.owner.owner, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showMessageDialog(this.owner.owner, message);
    }

    @Override
    public final void stopAnims() {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showEmptyDialog(this.owner.owner);
    }

    @Override
    public final void buildStandbyAnim() {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showEmptyDialog(this.owner.owner);
    }
}
