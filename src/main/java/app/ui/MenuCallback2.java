/*
 * Handles the menu API response. Every outcome stops the "API GET MENU" timer of the PerfLogger
 * module named by the request tag, passing false on success and true on the four failure paths. On
 * success the menu JSON is stored through PackageRepository with the current profile, and Main
 * restarts to its page. The failure paths either reinitialize the views or offer a retry or finish
 * dialog.
 */
package app.ui;

import android.util.Log;

import com.talvarel.bima.tablet.Main;

import org.json.JSONObject;

public final class MenuCallback2 implements ResponseHandler.Callback {
    private String requestTag;
    final Main activity;

    public MenuCallback2(Main mainActivity, String tag) {
        this.activity = mainActivity;
        this.requestTag = tag;
    }

    @Override
    public final void onResponse(JSONObject result) {
        PerfLogger.forModule(this.requestTag).stopTimer("API GET MENU", false);
        Main.dismissAllDialogs();
        String resultStr = result.toString();
        if (AppFlags.animationsEnabled) {
            // The raw JSON is logged only when AppFlags.animationsEnabled is set.
            Log.i("Json Menu ", resultStr);
        }
        PackageRepository.save(result, this.activity, ProfileDataProvider.getProfile());
        // The summary is logged after the timer was stopped above.
        PerfLogger.forModule(this.requestTag).logSummary();
        Main.restartToPage(this.activity);
        PaymentSessionHelper.writeDebugLog(result.toString(), "menu");
    }

    @Override
    public final void onProgress(String message, int progressType) {
        PerfLogger.forModule(this.requestTag).stopTimer("API GET MENU", true);
        Main.initViews(this.activity);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        PerfLogger.forModule(this.requestTag).stopTimer("API GET MENU", true);
        // Only this path offers a retry. buildStandbyAnim and stopAnims both end with a
        // FinishClickListener; they differ only in using a positive or a negative dialog.
        this.activity.showNegativeDialogFor(this.activity, new RetryClickListener(this));
    }

    @Override
    public final void buildStandbyAnim() {
        PerfLogger.forModule(this.requestTag).stopTimer("API GET MENU", true);
        this.activity.showPositiveDialogFor(this.activity, new FinishClickListener(this));
    }

    @Override
    public final void stopAnims() {
        PerfLogger.forModule(this.requestTag).stopTimer("API GET MENU", true);
        this.activity.showNegativeDialogFor(this.activity, new FinishClickListener(this));
    }
}
