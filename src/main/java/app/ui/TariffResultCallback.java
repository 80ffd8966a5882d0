package app.ui;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Reply handler for the PackageBuyActivity2 request. Every branch first closes the progress dialog
 * through the activity's statics, then shows its result.
 */
final class TariffResultCallback implements RequestTask.ResponseCallbackListener {
    private PackageBuyActivity2 activity;

    TariffResultCallback(PackageBuyActivity2 packageBuyActivity) {
        this.activity = packageBuyActivity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        PackageBuyActivity2.access$2600();
        Intent intent = new Intent(this.activity, PaymentSummaryActivity.class);
        intent.putExtra(IntentKeys.message, jsonObject.optString(IntentKeys.dataKey));
        intent.putExtra(IntentKeys.title, this.activity.packageTitle);
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }

    @Override
    public final void onProgress(String message, int i) {
        PackageBuyActivity2.access$3100();
        PackageBuyActivity2.access$3200(this.activity, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        PackageBuyActivity2.access$2900();
        PackageBuyActivity2.access$2400(this.activity, message);
    }

    @Override
    public final void stopAnims() {
        PackageBuyActivity2.access$3500();
        PackageBuyActivity2.access$1200(this.activity);
    }

    @Override
    public final void buildStandbyAnim() {
        PackageBuyActivity2.access$3400();
        PackageBuyActivity2.access$1800(this.activity);
    }
}
