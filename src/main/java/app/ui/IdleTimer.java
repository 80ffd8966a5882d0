/*
 * A 300-second countdown that ticks every 2 seconds. Each tick polls the chat with an empty
 * message. On finish it cancels the chat's own timer, closes the dialog, registers a
 * ChatSessionCallback and sends the end request.
 */
package app.ui;

import android.os.CountDownTimer;

/**
 * The chat's timer while it waits for the agent: every 2 s it asks the server for new agent lines
 * (operation 3); after 300 s without activity it ends the session as ExpiryTimer does.
 */
final class IdleTimer extends CountDownTimer {
	private ChatActivity session;

	IdleTimer(ChatActivity s) {
		// At most 150 ticks: 300000 ms / 2000 ms.
		super(300000L, 2000L);
		session = s;
	}

	@Override
	public final void onTick(long ticks) {
		session.receiveChatMessage(session.userNumber, session.userName, session.sessionId, "");
	}

	@Override
	public final void onFinish() {
		// The chat's timer is cancelled and cleared before ending, so it stops firing.
		if (session.timer != null) {
			session.timer.cancel();
			session.timer = null;
		}
		ChatActivity.dismissDialog();
		// The callback is registered before endRequest, as the static WebchatClient requires.
		WebchatClient.getInstance(new ChatSessionCallback(session, 0));
		WebchatClient.endRequest(session.userNumber, session.userName, session.sessionId);
	}
}
