package app.ui;

import android.os.Handler;

import org.json.JSONObject;

/**
 * Forwards request outcomes to the owning form's activity, logging each one first.
 */
final class ServiceCallbacks implements ResponseHandler.Callback {
    final AccountFormHost outer;

    ServiceCallbacks(AccountFormHost host) {
        this.outer = host;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Success waits 5000 ms before ServiceRunnable runs. new Handler() binds to the calling
        // thread's looper, so this must run on a thread that has one.
        new Handler().postDelayed(new ServiceRunnable(this), 5000);
    }

    @Override
    public final void onProgress(String message, int progressType) {
        AccountFormActivity.logProgressCallback();
        AccountFormActivity.showProgress(this.outer.activity, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        AccountFormActivity.logBackgroundCallback();
        AccountFormActivity.loadBackgroundFrames(this.outer.activity, message);
    }

    @Override
    public final void stopAnims() {
        AccountFormActivity.logStopAnimCallback();
        AccountFormActivity.stopAnims(this.outer.activity);
    }

    @Override
    public final void buildStandbyAnim() {
        AccountFormActivity.logStandbyCallback();
        AccountFormActivity.buildStandbyAnim(this.outer.activity);
    }
}
