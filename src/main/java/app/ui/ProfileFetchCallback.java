/*
 * Handles the result of the back-tab profile request. Every callback first stops the "API GET
 * PROFILE" timer of the "BACK TAB PROFILE" PerfLogger, passing false only on success, and hides
 * the activity's progress. On success the JSON goes to loadProfile, and the "booster" package code
 * is then compared with the code ConnectionState2 has saved. When the codes differ, the main tab
 * activity is finished, the saved code is cleared and Main restarts with auto-login. Standby and
 * stop failures also show an error that holds this callback.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import com.talvarel.bima.tablet.Main;

import org.json.JSONObject;

final class ProfileFetchCallback implements ResponseCallback.ResponseCallbackListener {
    final AnimHost activity;

    ProfileFetchCallback(AnimHost animHost) {
        this.activity = animHost;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        PerfLogger.forModule("BACK TAB PROFILE").stopTimer("API GET PROFILE", false);
        this.activity.hideProgress();
        int optInt = jSONObject.optInt("code");
        String optString = jSONObject.optString("message");
        // The result is discarded; a response without data.application skips this read.
        if (jSONObject.optJSONObject("data") != null && jSONObject.optJSONObject("data").optJSONObject("application") != null)
            jSONObject.optJSONObject("data").optJSONObject("application").optString("url_download");
        if (AppConfig.animationsEnabled) {
            Log.i("Response Message ", optString);
        }
        String num = Integer.toString(optInt);
        if (AppConfig.animationsEnabled) {
            Log.i("Response Code ", num);
        }
        this.activity.loadProfile(jSONObject);
        String findPkgCode = ProfileDataProvider.findPkgCode("booster");
        ConnectionState2.init(this.activity);
        // findPkgCode must be non-null because it is the receiver; equalsIgnoreCase against a null
        // saved code returns false, so a missing saved code also triggers the restart.
        if (!findPkgCode.equalsIgnoreCase(ConnectionState2.getSavedCode())) {
            MainTabActivity.getInstance().finish();
            ConnectionState2.init(this.activity);
            ConnectionState2.saveCode(null);
            Intent intent = new Intent(this.activity, Main.class);
            intent.putExtra(ExtraKeys.AUTO_LOGIN, true);
            // NEW_TASK with CLEAR_TOP starts Main in a new task and closes any activities above an
            // existing Main instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
        // Runs on the restart path too, after startActivity has been requested.
        this.activity.onProfileLoaded();
        PerfLogger.forModule("BACK TAB PROFILE").logSummary();
    }

    @Override
    public final void stopAnims() {
        PerfLogger.forModule("BACK TAB PROFILE").stopTimer("API GET PROFILE", true);
        this.activity.hideProgress();
        this.activity.showStopError(new PaymentResult(this));
    }

    @Override
    public final void onProgress(String str, int i) {
        PerfLogger.forModule("BACK TAB PROFILE").stopTimer("API GET PROFILE", true);
        this.activity.hideProgress();
    }

    @Override
    public final void buildStandbyAnim() {
        PerfLogger.forModule("BACK TAB PROFILE").stopTimer("API GET PROFILE", true);
        this.activity.hideProgress();
        this.activity.showStandbyError(new ErrorInfo(this));
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        PerfLogger.forModule("BACK TAB PROFILE").stopTimer("API GET PROFILE", true);
        this.activity.hideProgress();
    }
}
