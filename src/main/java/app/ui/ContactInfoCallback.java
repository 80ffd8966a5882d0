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
        ContactInfoActivity.access$000();
        ContactInfoActivity.access$100(activity, response, true);
    }

    @Override
    public final void onProgress(String message, int code) {
        ContactInfoActivity.access$000();
        ContactInfoActivity.access$100(activity, null, false);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        ContactInfoActivity.access$000();
        ContactInfoActivity.access$100(activity, null, false);
    }

    @Override
    public final void stopAnims() {
        ContactInfoActivity.access$000();
        ContactInfoActivity.access$100(activity, null, false);
    }

    @Override
    public final void buildStandbyAnim() {
        ContactInfoActivity.access$000();
        ContactInfoActivity.access$100(activity, null, false);
    }
}
