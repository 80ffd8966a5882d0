/*
 * Callback that PackageBuyActivity2 registers for a balance-mode purchase on payment channel "00".
 * Each of its five methods first dismisses the progress dialog. A response opens
 * PaymentSummaryActivity with the response's data field and the package title. Two methods show
 * the given message in a dialog, and the remaining two show the activity's negative or positive
 * dialog.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class BalancePurchaseCallback implements ResponseHandler.Callback {
    private PackageBuyActivity2 activity;

    BalancePurchaseCallback(PackageBuyActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonobject) {
        DialogHelper.dismissProgress();
        Intent payment = new Intent(activity, PaymentSummaryActivity.class);
        payment.putExtra(IntentKeys.message, jsonobject.optString(IntentKeys.dataKey));
        payment.putExtra(IntentKeys.title, activity.packageTitle);
        ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), payment);
    }

    @Override
    public final void onProgress(String s, int i) {
        DialogHelper.dismissProgress();
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
    }

    @Override
    public final void loadBackgroundFrames(String s) {
        DialogHelper.dismissProgress();
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
    }

    /**
     * Both stopAnims and buildStandbyAnim pass a null argument, so the activity's dialog gets no
     * result or error details.
     */
    @Override
    public final void stopAnims() {
        DialogHelper.dismissProgress();
        activity.showNegativeDialog((PaymentResult) null);
    }

    @Override
    public final void buildStandbyAnim() {
        DialogHelper.dismissProgress();
        activity.showPositiveDialog((ErrorInfo) null);
    }
}
