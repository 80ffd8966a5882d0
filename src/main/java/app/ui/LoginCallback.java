/*
 * Reacts to the sign-in reply for Main. A reply always loads the profile first. Status 301 or 300
 * then opens a dialog carrying the download URL, and any other status goes on to the theme update
 * step. Each failure callback stops the "API SIGN IN" timer, closes open dialogs and shows the
 * matching failure screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.talvarel.bima.tablet.Main;

import org.json.JSONObject;

public final class LoginCallback implements ResponseHandler.Callback {
    final Main main;

    public LoginCallback(Main main) {
        this.main = main;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.v("MAIN", response.toString());
        int statusCode = response.optInt("code");
        String message = response.optString("message");
        JSONObject data = response.optJSONObject("data");
        // Falls back to an empty URL when data or its application object is missing, so the dialog
        // listeners never receive null.
        String url = data == null || data.optJSONObject("application") == null ? "" : data.optJSONObject("application").optString("url_download");
        Main.loadProfileFromMain(this.main, response);
        // 301 and 300 pass 15 and 16 to showDialog, and only the 301 listener receives the full
        // response.
        if (statusCode == 301) {
            Main.dismissAllDialogs();
            DialogHelper.getInstance(this.main)
                    .showDialog("", com.talvarel.bima.tablet.R.drawable.ic_launcher1, 15, message, new JsonConfirmListener(this, response, url));
        } else if (statusCode == 300) {
            Main.dismissAllDialogs();
            DialogHelper.getInstance(this.main)
                    .showDialog("", com.talvarel.bima.tablet.R.drawable.ic_launcher1, 16, message, new DialogConfirmListener(this, url));
        } else {
            Main.handleThemeUpdate(this.main, response);
        }
    }

    @Override
    public final void onProgress(String error, int progress) {
        // onResponse does not stop this timer; only the failure callbacks do.
        PerfLogger.forModule("MANUAL LOGIN").stopTimer("API SIGN IN", true);
        Main.dismissAllDialogs();
        Main.showLoginFailed(this.main, error);
    }

    @Override
    public final void loadBackgroundFrames(String error) {
        PerfLogger.forModule("MANUAL LOGIN").stopTimer("API SIGN IN", true);
        Main.dismissAllDialogs();
        Main.showLoginFailed(this.main, error);
    }

    @Override
    public final void stopAnims() {
        PerfLogger.forModule("MANUAL LOGIN").stopTimer("API SIGN IN", true);
        Main.dismissAllDialogs();
        this.main.showNegativeDialogFor(this.main, (DialogInterface.OnClickListener) null);
    }

    @Override
    public final void buildStandbyAnim() {
        PerfLogger.forModule("MANUAL LOGIN").stopTimer("API SIGN IN", true);
        Main.dismissAllDialogs();
        this.main.showPositiveDialogFor(this.main, (DialogInterface.OnClickListener) null);
    }
}
