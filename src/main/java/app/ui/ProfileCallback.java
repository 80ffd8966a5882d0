/*
 * Handles the results of the profile request made during auto login for the Main activity. A reply
 * is always loaded into the activity, and its code then chooses between a dialog (codes 400 and
 * 300) and the normal continue path. Failures turn auto login off and then retry, wait or fall
 * back to the plain views. Retry state lives on the activity: mode counts profile retries, and
 * resumeCount decides when the two error callbacks stop re-polling.
 */
package app.ui;

import android.util.Log;

import com.talvarel.bima.tablet.Main;
import com.talvarel.bima.tablet.R;

import org.json.JSONObject;

public final class ProfileCallback implements ResponseHandler.Callback
{
	final Main activity;
	
	 public ProfileCallback(final Main activity) {
	        this.activity = activity;
	    }
	
	@Override
	public final void onResponse(final JSONObject jsonObject) {
        Main.cancelPendingCallback(this.activity);
        PerfLogger.forModule("AUTO LOGIN").stopTimer("API GET PROFILE", false);
        final int optInt = jsonObject.optInt("code");
        Log.v("MAIN", jsonObject.toString());
        final String optString = jsonObject.optString("message");
        // Without "data" or "application" there is no download URL.
        final JSONObject data = jsonObject.optJSONObject("data");
        // The URL is then the empty string, and the dialog listeners still receive it.
        final String optString2 = data == null || data.optJSONObject("application") == null ? "" : data.optJSONObject("application").optString("url_download");
        // The profile is loaded for every code, before the code is checked.
        Main.loadProfileFromMain(this.activity, jsonObject);
        // For 400, the dialog's listener either continues like the success branch or opens the
        // download URL. For 300, a different listener gets only the URL, not the profile.
        if (optInt == 400) {
            Main.dismissAllDialogs();
            DialogHelper.getInstance(this.activity).showDialog("", R.drawable.ic_launcher1, 15, optString, new ProfileDialogListener(this, jsonObject, optString2));
        }
        else if (optInt == 300) {
            Main.dismissAllDialogs();
            DialogHelper.getInstance(this.activity).showDialog("", R.drawable.ic_launcher1, 16, optString, new ConfirmDialogListener2(this, optString2));
        }
        else {
            Main.handleThemeUpdate(this.activity, jsonObject);
            // Auto login is turned on unless Main.isAutoLoginIntent reports true.
            if (!Main.isAutoLoginIntent(this.activity)) {
                AppPreferences.init(this.activity);
                AppPreferences.setAutoLogin(true);
            }
        }
    }
	
	
	@Override
	public final void onProgress(final String s, final int n) {
        PerfLogger.forModule("AUTO LOGIN").stopTimer("API GET PROFILE", true);
        AppPreferences.init(this.activity);
        AppPreferences.setAutoLogin(false);
        // Retries while mode is at most n, otherwise gives up and calls initViews; mode rises on
        // every call. Example: with n 2, mode 2 retries and becomes 3, and the next call shows the
        // views.
        if (this.activity.mode <= n) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Try to get profile, counter : ");
            sb.append(this.activity.mode);
            if (AppFlags.animationsEnabled) {
            	
                Log.i("Main".getClass().getName().toString(), String.valueOf(sb.toString()));
            }
            Main.autoLogin(this.activity);
        }
        else {
            Main.initViews(this.activity);
        }
        this.activity.mode++;
    }
	
	 @Override
	 public final void loadBackgroundFrames(final String s) {
	        PerfLogger.forModule("AUTO LOGIN").stopTimer("API GET PROFILE", true);
	        AppPreferences.init(this.activity);
	        AppPreferences.setAutoLogin(false);
	        Main.initViews(this.activity);
	    }
	 
	 
	 @Override
	 public final void buildStandbyAnim() {
	        System.out.println(" jordan onErrorConnection " + this.activity.resumeCount);
	        // resumeCount is only read here. Up to 4, the poll is re-posted after 5000 ms; from 5
	        // on, auto login is turned off and a retry dialog is shown.
	        if (this.activity.resumeCount > 4) {
	            PerfLogger.forModule("AUTO LOGIN").stopTimer("API GET PROFILE", true);
	            AppPreferences.init(this.activity);
	            AppPreferences.setAutoLogin(false);
	            this.activity.showPositiveDialogFor(this.activity, new RetryTask(this));
	        }
	        else {
	            this.activity.mainHandler.postDelayed(this.activity.pollRunnable, 5000L);
	        }
	    }
	 
	
	 @Override
	 public final void stopAnims() {
	        System.out.println(" jordan onErrorMaintenance " + this.activity.resumeCount);
	        // Same threshold and delay as buildStandbyAnim, but the final dialog is the negative
	        // one, with a MaintenanceTask.
	        if (this.activity.resumeCount > 4) {
	            PerfLogger.forModule("AUTO LOGIN").stopTimer("API GET PROFILE", true);
	            AppPreferences.init(this.activity);
	            AppPreferences.setAutoLogin(false);
	            this.activity.showNegativeDialogFor(this.activity, new MaintenanceTask(this));
	        }
	        else {
	            this.activity.mainHandler.postDelayed(this.activity.pollRunnable, 5000L);
	        }
	    }
}
