/*
 * Callback for one sent chat line, holding the activity, the sender's number and name, and the
 * text. Only a success shows the text and clears the input; the other failures re-enable Send and
 * show a dialog, except a session end, which marks the chat timed out.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Reply to sending a chat line (operation 2): the line shows as the user's bubble, the input clears,
 * Send is enabled again and the timer restarts, polling for the agent's answer.
 */
final class SendResponseListener implements ResponseHandler.Callback {
	private ChatActivity activity;
	private String userNumber;
	private String userName;
	private String message;

	SendResponseListener(ChatActivity activity, String userNumber, String userName, String message) {
		this.activity = activity;
		this.userNumber = userNumber;
		this.userName = userName;
		this.message = message;
	}

	@Override
	public final void onResponse(JSONObject response) {
		// The bubble is added only after the server replies, from the text kept at construction,
		// not from the input field.
		activity.addChatMessage(message, true);
		activity.messageInput.setText("");
		activity.sendButton.setEnabled(true);
		activity.restartTimer();
	}

	@Override
	public final void onProgress(String text, int code) {
		// Any onProgress reply counts as the session end, whatever its code.
		loadBackgroundFrames(text);
	}

	/** resultCode 1: the session is over on the server's side. */
	@Override
	public final void loadBackgroundFrames(String text) {
		activity.timedOut = true;
		activity.showEndChatDialog();
	}

	@Override
	public final void stopAnims() {
		activity.sendButton.setEnabled(true);
		// Send is re-enabled first so the user can try again; the dialog shows on the parent
		// activity.
		NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.labels.getTryAgainMessage(), null);
	}

	@Override
	public final void buildStandbyAnim() {
		activity.sendButton.setEnabled(true);
		NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.labels.getNoInternetMessage(), null);
	}
}
