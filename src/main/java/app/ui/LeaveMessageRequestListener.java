/*
 * Maps each ResponseHandler outcome of the leave-message request onto a ChatActivity2 dialog.
 * Success confirms, the two text callbacks show the server's text, and the other two show the
 * chat's try-again or no-internet text.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Reply to leaving a message for the agents (operation 6): the user is told it was received; a
 * refusal or failure is shown as a message.
 */
final class LeaveMessageRequestListener implements ResponseHandler.Callback {
    final ChatActivity2 chat;

    LeaveMessageRequestListener(ChatActivity2 activity) {
        this.chat = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ChatActivity2.showConfirmationDialog(chat);
    }

    @Override
    public final void onProgress(String text, int code) {
        // The code argument is ignored; only the text is shown.
        ChatActivity2.showMessageDialog(chat, text);
    }

    @Override
    public final void loadBackgroundFrames(String text) {
        ChatActivity2.showMessageDialog(chat, text);
    }

    @Override
    public final void stopAnims() {
        ChatActivity2.showMessageDialog(chat, chat.chatTexts.getTryAgainMessage());
    }

    @Override
    public final void buildStandbyAnim() {
        ChatActivity2.showMessageDialog(chat, chat.chatTexts.getNoInternetMessage());
    }
}
