package app.ui;

import android.view.View;

/**
 * The chat's menu button: asks the server again for the agent's lines now.
 */
final class ChatRetryClickListener implements View.OnClickListener {
	private ChatActivity owner;

	ChatRetryClickListener(ChatActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.receiveChatMessage(owner.userNumber, owner.userName, owner.sessionId, "");
	}
}
