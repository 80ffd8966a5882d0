package app.ui;

import org.json.JSONObject;

/**
 * Every callback except the success one goes through access$600 with a message string.
 */
final class ProfileResponseHandler implements ResponseCallback.ResponseCallbackListener {
    private TrimsResultActivity owner;

    ProfileResponseHandler(TrimsResultActivity trimsResultActivity) {
        this.owner = trimsResultActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        TrimsResultActivity.access$700(this.owner, jSONObject);
    }

    @Override
    public final void buildStandbyAnim() {
        // Standby and stop use fixed texts from the owner; progress and background pass the
        // caller's string through.
        TrimsResultActivity.access$600(this.owner, this.owner.labels.getNoInternetMessage());
    }

    @Override
    public final void onProgress(String str, int i) {
        TrimsResultActivity.access$600(this.owner, str);
    }

    @Override
    public final void stopAnims() {
        TrimsResultActivity.access$600(this.owner, this.owner.labels.getMaintenanceMessage());
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        TrimsResultActivity.access$600(this.owner, str);
    }
}
