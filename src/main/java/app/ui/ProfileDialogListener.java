/*
 * Listener for the dialog shown on a 400 profile reply. The positive button continues with the
 * stored profile as a normal reply would; any other button opens the download URL instead.
 */
package app.ui;

import android.content.DialogInterface;

import com.talvarel.bima.tablet.Main;

import org.json.JSONObject;

final class ProfileDialogListener implements DialogInterface.OnClickListener
{
    private ProfileCallback owner;
    private JSONObject profile;
    private String url;

    ProfileDialogListener(final ProfileCallback owner, final JSONObject profile, final String url) {
        this.owner = owner;
        this.profile = profile;
        this.url = url;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (n == -1) {
            Main.handleThemeUpdate(this.owner.activity, this.profile);
            if (!Main.isAutoLoginIntent(this.owner.activity)) {
                AppPreferences.init(this.owner.activity);
                AppPreferences.setAutoLogin(true);
            }
        }
        else {
            // The URL may be empty when the reply carried no application data.
            DialogHelper.getInstance(this.owner.activity);
            DialogHelper.openUrl(this.url);
        }
    }
}
