/*
 * Handles the outcome of the generic package-buy request that PackageBuyActivity2 sends from its
 * fallback channel branch. Each method stops the "API BUY PACKAGE" timer started in onClick and
 * dismisses the progress dialog. A response leads to PaymentSummaryActivity, and the other methods
 * show a message or one of the activity's dialogs.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class PackageBuyCallback implements ResponseHandler.Callback {
    private PackageBuyActivity2 activity;

    PackageBuyCallback(PackageBuyActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject json) {
        PerfLogger pl = PerfLogger.forModule("PACKAGE");
        // The second stopTimer argument is false only on this response path and true on every
        // other path.
        pl.stopTimer("API BUY PACKAGE", false);
        DialogHelper.dismissProgress();
        // A promo purchase removes the package from the repository by packageId and releases
        // ProfileDataProvider before navigating.
        if (activity.getIntent().getBooleanExtra("ispromo", false)) {
            PackageRepository.removePackage(activity.packageId);
            ProfileDataProvider.release();
        }
        Intent payment = new Intent(activity, PaymentSummaryActivity.class);
        payment.putExtra(IntentKeys.message, json.optString(IntentKeys.dataKey));
        payment.putExtra(IntentKeys.title, activity.packageTitle);
        // Balance mode is passed on so the summary screen receives PKG_TYPE "balance".
        if (activity.balanceMode)
            payment.putExtra("PKG_TYPE", "balance");
        ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), payment);
        // The summary is logged after navigation, once the timer above has been stopped.
        pl = PerfLogger.forModule("PACKAGE");
        pl.logSummary();
    }

    @Override
    public final void onProgress(String s, int i) {
        PerfLogger perf = PerfLogger.forModule("PACKAGE");
        perf.stopTimer("API BUY PACKAGE", true);
        DialogHelper.dismissProgress();
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
    }

    @Override
    public final void loadBackgroundFrames(String s) {
        PerfLogger perf = PerfLogger.forModule("PACKAGE");
        perf.stopTimer("API BUY PACKAGE", true);
        DialogHelper.dismissProgress();
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
    }

    @Override
    public final void buildStandbyAnim() {
        PerfLogger perf = PerfLogger.forModule("PACKAGE");
        perf.stopTimer("API BUY PACKAGE", true);
        DialogHelper.dismissProgress();
        activity.showPositiveDialog((ErrorInfo) null);
    }

    @Override
    public final void stopAnims() {
        PerfLogger perf = PerfLogger.forModule("PACKAGE");
        perf.stopTimer("API BUY PACKAGE", true);
        DialogHelper.dismissProgress();
        activity.showNegativeDialog((PaymentResult) null);
    }
}
