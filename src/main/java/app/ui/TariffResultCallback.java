/*
 * Handles the tariff request for PackageBuyActivity2. Every handler first dismisses progress. A
 * response navigates through the parent to PaymentSummaryActivity with the packageTitle and the
 * response's data text. Message callbacks show a dialog on the parent, and the last two show the
 * activity's negative or positive dialog.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class TariffResultCallback implements ResponseHandler.Callback {
    private PackageBuyActivity2 activity;

    TariffResultCallback(PackageBuyActivity2 packageBuyActivity) {
        this.activity = packageBuyActivity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        NavigationHelper.dismissProgress();
        Intent intent = new Intent(this.activity, PaymentSummaryActivity.class);
        // optString yields an empty string when the data key is missing, so the summary still
        // opens.
        intent.putExtra(IntentKeys.message, jsonObject.optString(IntentKeys.dataKey));
        intent.putExtra(IntentKeys.title, this.activity.packageTitle);
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }

    @Override
    public final void onProgress(String message, int i) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        this.activity.showNegativeDialog((PaymentResult) null);
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        this.activity.showPositiveDialog((ErrorInfo) null);
    }
}
