/*
 * Handles the outcome of the subscription buy request made from PackageBuyActivity3. It uses the
 * same PACKAGE timer and "API BUY PACKAGE" stage as the package buy callbacks. A response opens
 * PaymentSummaryActivity with the response's "message" field. The failure callbacks close the
 * timing, and each then shows either a text dialog or one of the activity's dialogs.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Callbacks for the subscription buy request.
 */
final class SubscriptionBuyCallback implements ResponseCallback.ResponseCallbackListener {
    private PackageBuyActivity3 owner;

    SubscriptionBuyCallback(PackageBuyActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // False keeps the module registered so that logSummary below can report the whole flow.
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", false);
        NavigationHelper.dismissProgress();
        Intent intent = new Intent(this.owner, PaymentSummaryActivity.class);
        // An absent "message" field yields an empty string from optString.
        intent.putExtra(IntentKeys.message, response.optString(IntentKeys.message));
        ((NavigationHost) this.owner.getParent()).navigate(this.owner.getClass().getName(), intent);
        PerfLogger.forModule("PACKAGE").logSummary();
    }

    @Override
    public final void onProgress(String text, int progress) {
        // True flushes and unregisters the module, since the flow ends here.
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, text, null);
    }

    @Override
    public final void loadBackgroundFrames(String text) {
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, text, null);
    }

    @Override
    public final void buildStandbyAnim() {
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        this.owner.showPositiveDialog((ErrorInfo) null);
    }

    @Override
    public final void stopAnims() {
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        this.owner.showNegativeDialog((PaymentResult) null);
    }
}
