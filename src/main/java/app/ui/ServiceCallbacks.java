/*
 * Handles the reply to SubmitDialogListener's request. On success it posts ServiceRunnable after
 * 5000 ms. Each failure callback dismisses the current dialog and then shows either a message
 * dialog with the given text or an empty dialog on the listener's AccountFormActivity.
 */
package app.ui;

import android.os.Handler;

import org.json.JSONObject;

final class ServiceCallbacks implements ResponseHandler.Callback {
    final SubmitDialogListener outer;

    ServiceCallbacks(SubmitDialogListener host) {
        this.outer = host;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The Handler is bound to the calling thread's Looper, so that thread needs one.
        new Handler().postDelayed(new ServiceRunnable(this), 5000);
    }

    @Override
    public final void onProgress(String message, int progressType) {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showMessageDialog(this.outer.owner, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showMessageDialog(this.outer.owner, message);
    }

    @Override
    public final void stopAnims() {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showEmptyDialog(this.outer.owner);
    }

    @Override
    public final void buildStandbyAnim() {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showEmptyDialog(this.outer.owner);
    }
}
