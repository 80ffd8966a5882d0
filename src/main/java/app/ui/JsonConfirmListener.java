/*
 * Reacts to a two-button dialog raised during login. The positive button passes the stored JSON to
 * Main.handleThemeUpdate, and any other button opens the stored profile string through
 * DialogHelper.
 */
package app.ui;

import android.content.DialogInterface;

import com.talvarel.bima.tablet.Main;

import org.json.JSONObject;

final class JsonConfirmListener implements DialogInterface.OnClickListener {
    private LoginCallback owner;
    private JSONObject data;
    private String key;

    JsonConfirmListener(LoginCallback loginAction, JSONObject credentials, String profileName) {
        this.owner = loginAction;
        this.data = credentials;
        this.key = profileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button
        if (which == -1) {
            Main.handleThemeUpdate(this.owner.main, this.data);
            return;
        }
        // getInstance is called first and its return value is discarded, then the static openUrl
        // runs.
        DialogHelper.getInstance(this.owner.main);
        DialogHelper.openUrl(this.key);
    }
}
