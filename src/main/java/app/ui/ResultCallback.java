/*
 * Callback for a feedback request that acts only on the response and on the standby-animation
 * hook; the other hooks are empty.
 */
package app.ui;

import org.json.JSONObject;

public final class ResultCallback implements ResponseHandler.Callback {
    private FeedbackActivity owner;
    private int type;
    private String key;
    private String token;

    /**
     * The second argument is stored as type, and the third and fourth as key and token; these are
     * later passed to submitFeedback.
     */
    public ResultCallback(FeedbackActivity feedbackActivity, int key, String token, String id) {
        this.owner = feedbackActivity;
        this.type = key;
        this.key = token;
        this.token = id;
    }

    @Override
    public final void onProgress(String text, int progress) {
    }

    @Override
    public final void loadBackgroundFrames(String frame) {
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Only type 0 submits. The text, contact and attachment are read from the activity when
        // the response arrives, not when the callback is built.
        if (this.type == 0) {
            FeedbackActivity.submitFeedback(this.owner, this.owner.text, this.owner.contact, this.key, this.token, this.owner.attachment);
        }
    }

    @Override
    public final void stopAnims() {
    }

    @Override
    public final void buildStandbyAnim() {
        // Shows the activity's progress display when the standby animation is requested.
        FeedbackActivity.showProgress(this.owner);
    }
}
