/*
 * Retry handler for the profile failure dialog: rather than resending a stored request, it runs
 * Main.autoLogin again from the callback's activity, so the auto-login step starts over.
 */
package app.ui;

import android.content.DialogInterface;

import com.talvarel.bima.tablet.Main;

/**
 * OK on the no-connection dialog shown after the profile request keeps failing: sends the
 * auto-login profile request again.
 */
final class RetryTask implements DialogInterface.OnClickListener {
    private ProfileCallback callback;

    RetryTask(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Main.autoLogin(callback.activity);
    }
}
