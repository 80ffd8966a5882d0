/*
 * Routes the outcome of a request started from TrimsResultActivity back to it, where success hands
 * the whole JSON to showResult. The standby failure uses the owner's no-internet label and the
 * stop failure uses its maintenance label. onProgress and loadBackgroundFrames pass their string
 * through unchanged, and onProgress ignores its int.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Every callback except the success one goes through showMessage with a message string.
 */
final class ProfileResponseHandler implements ResponseCallback.ResponseCallbackListener {
    private TrimsResultActivity owner;

    ProfileResponseHandler(TrimsResultActivity trimsResultActivity) {
        this.owner = trimsResultActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        this.owner.showResult(jSONObject);
    }

    @Override
    public final void buildStandbyAnim() {
        TrimsResultActivity.showMessage(this.owner, this.owner.labels.getNoInternetMessage());
    }

    @Override
    public final void onProgress(String str, int i) {
        TrimsResultActivity.showMessage(this.owner, str);
    }

    @Override
    public final void stopAnims() {
        TrimsResultActivity.showMessage(this.owner, this.owner.labels.getMaintenanceMessage());
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        TrimsResultActivity.showMessage(this.owner, str);
    }
}
