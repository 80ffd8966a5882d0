/*
 * Handles the reply to ending an idle chat. Success and every failure callback all go through
 * onResponse, so the chat is marked timed out whatever happens.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Reply to ending an idle chat (operation 4): the chat is marked timed out and the user is told,
 * then taken to the survey.
 */
final class ChatSessionCallback implements ResponseHandler.Callback {
	private ChatActivity owner;
	private int mode;

	ChatSessionCallback(ChatActivity owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onResponse(JSONObject response) {
		owner.timedOut = true;
		// Only mode 0 shows the end-of-chat dialog; other modes just set the flag.
		if (mode == 0)
			owner.showEndChatDialog();
	}

	@Override
	public final void onProgress(String text, int code) {
		onResponse(null);
	}

	@Override
	public final void loadBackgroundFrames(String text) {
		onResponse(null);
	}

	@Override
	public final void stopAnims() {
		onResponse(null);
	}

	@Override
	public final void buildStandbyAnim() {
		onResponse(null);
	}
}
