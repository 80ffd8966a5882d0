/*
 * Every callback first closes InquiryActivity's dialog. Success stores the session id on the
 * activity and opens the chat for its serviceType. The three failure paths show different messages
 * from dialogFactory through the parent's NavigationHelper.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Reply to opening a chat session (operation 1): the session id is kept and the chat screen opens;
 * when no session can be had the user is told the agents are busy.
 */
final class FeedbackResponseListener implements ResponseHandler.Callback {
    private InquiryActivity activity;

    FeedbackResponseListener(InquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        InquiryActivity.closeDialog();
        // optString returns an empty string when sessionId is absent, and the chat still opens.
        activity.sessionId = response.optString("sessionId");
        InquiryActivity.openChat(activity, activity.serviceType);
    }

    @Override
    public final void onProgress(String text, int code) {
        // The code is ignored. Like loadBackgroundFrames, it shows the agent-busy message instead
        // of the server's text.
        loadBackgroundFrames(text);
    }

    @Override
    public final void loadBackgroundFrames(String text) {
        InquiryActivity.closeDialog();
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.dialogFactory.getAgentBusyMessage(), null);
    }

    @Override
    public final void stopAnims() {
        InquiryActivity.closeDialog();
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.dialogFactory.getTryAgainMessage(), null);
    }

    @Override
    public final void buildStandbyAnim() {
        InquiryActivity.closeDialog();
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.dialogFactory.getNoInternetMessage(), null);
    }
}
