/*
 * Receives the contact-us reply: each callback closes the progress dialog and hands the activity
 * to showContactInfo. Only onResponse passes the reply and true, which lets it be kept. Every
 * failure passes null and false, so the page falls back to the app's own text.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Reply to the contact-us request: the loading dialog closes and the page shows the server's title
 * and text (kept for the next visit), or the app's own contact text when the request failed.
 */
final class ContactInfoCallback implements ResponseHandler.Callback {
    private ContactInfoActivity activity;

    ContactInfoCallback(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        NavigationHelper.dismissProgress();
        ContactInfoActivity.showContactInfo(activity, response, true);
    }

    @Override
    public final void onProgress(String message, int code) {
        NavigationHelper.dismissProgress();
        // The failure message itself is not shown; the fallback text takes its place.
        ContactInfoActivity.showContactInfo(activity, null, false);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        NavigationHelper.dismissProgress();
        ContactInfoActivity.showContactInfo(activity, null, false);
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        ContactInfoActivity.showContactInfo(activity, null, false);
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        ContactInfoActivity.showContactInfo(activity, null, false);
    }
}
