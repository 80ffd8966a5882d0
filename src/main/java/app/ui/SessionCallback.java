/*
 * Reacts to a chat session request according to mode. On success, mode 0 shows the chat-ended
 * message with a DialogClickListener on the parent activity, mode 1 marks the host busy, and other
 * modes do nothing. Of the remaining callbacks only buildStandbyAnim acts, returning the host to
 * chat home.
 */
package app.ui;

import org.json.JSONObject;

public final class SessionCallback implements ResponseHandler.Callback {
    private int mode;
    final ChatActivity2 host;

    public SessionCallback(ChatActivity2 activity, int callbackMode) {
        this.host = activity;
        this.mode = callbackMode;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (this.mode == 0) {
            DialogHelper.getInstance(this.host.getParent()).showDialog(null, -1, 2, this.host.chatTexts.getChatEndedMessage(), new DialogClickListener(this));
        } else if (this.mode == 1) {
            this.host.busy = true;
        }
    }

    @Override
    public final void onProgress(String message, int progressType) {
    }

    @Override
    public final void loadBackgroundFrames(String message) {
    }

    @Override
    public final void stopAnims() {
    }

    @Override
    public final void buildStandbyAnim() {
        ChatActivity2.returnToChatHome(this.host);
    }
}
