package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class ResponseListener implements ResponseCallback.ResponseCallbackListener {
    private InstallmentActivity activity;

    ResponseListener(InstallmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject data) {
        InstallmentActivity.logResponseReceived();
        String message = data.optString(IntentKeys.message);
        Intent intent = new Intent(this.activity, ServiceDetailActivity.class);
        intent.putExtra(IntentKeys.message, message);
        intent.putExtra("#package", this.activity.getIntent().getStringExtra("#package"));
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }

    @Override
    public final void onProgress(String message, int percent) {
        InstallmentActivity.logProgress();
        InstallmentActivity.showProgressError(this.activity, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        InstallmentActivity.logLoadFrames();
        Intent intent = new Intent(this.activity, ServiceDetailActivity.class);
        intent.putExtra(IntentKeys.message, message);
        intent.putExtra("#package", this.activity.getIntent().getStringExtra("#package"));
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }

    @Override
    public final void stopAnims() {
        InstallmentActivity.logStop();
        InstallmentActivity.stopAnimations(this.activity);
    }

    @Override
    public final void buildStandbyAnim() {
        InstallmentActivity.logBuildStandby();
        InstallmentActivity.startStandby(this.activity);
    }
}
