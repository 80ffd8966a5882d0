/*
 * Handles the outcome of the package buy request made from PackageBuyActivity3. Every callback
 * first stops the "API BUY PACKAGE" stage of the PACKAGE performance module and dismisses the
 * progress indicator. A response opens PaymentSummaryActivity through the parent NavigationHost,
 * carrying the response's "data" field as the message. The other callbacks show a text dialog or
 * one of the activity's positive or negative dialogs.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Callbacks for the package buy request.
 */
final class PackageBuyCallback2 implements ResponseCallback.ResponseCallbackListener {
    private PackageBuyActivity3 fragment;

    PackageBuyCallback2(PackageBuyActivity3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Passing false only records the stage duration; the summary is written once, by
        // logSummary after navigation.
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", false);
        NavigationHelper.dismissProgress();
        Intent intent = new Intent(this.fragment, PaymentSummaryActivity.class);
        // Reads the "data" field, not "message"; optString gives an empty string if it is absent.
        intent.putExtra(IntentKeys.message, response.optString(IntentKeys.dataKey));
        ((NavigationHost) this.fragment.getParent()).navigate(this.fragment.getClass().getName(), intent);
        PerfLogger.forModule("PACKAGE").logSummary();
    }

    @Override
    public final void onProgress(String text, int progress) {
        // Passing true writes the module summary and unregisters it, but only if a start time for
        // this stage was recorded.
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.fragment.getParent()).showDialog(null, -1, 2, text, null);
    }

    @Override
    public final void loadBackgroundFrames(String text) {
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.fragment.getParent()).showDialog(null, -1, 2, text, null);
    }

    @Override
    public final void buildStandbyAnim() {
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        // A null argument asks the activity for its positive dialog without error details.
        this.fragment.showPositiveDialog((ErrorInfo) null);
    }

    @Override
    public final void stopAnims() {
        PerfLogger.forModule("PACKAGE").stopTimer("API BUY PACKAGE", true);
        NavigationHelper.dismissProgress();
        this.fragment.showNegativeDialog((PaymentResult) null);
    }
}
