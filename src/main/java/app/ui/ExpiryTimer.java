/*
 * Five-minute countdown for a chat session. Ticks only log. On finish it cancels and clears the
 * session's timer, dismisses the dialog, registers a ChatSessionCallback with WebchatClient, then
 * sends an end request.
 */
package app.ui;

import android.os.CountDownTimer;
import android.util.Log;

final class ExpiryTimer extends CountDownTimer {
	private ChatActivity session;
	
	ExpiryTimer(ChatActivity s) {
		// 300000 ms in total with a tick every 2000 ms, so onTick fires about every two seconds
		// for five minutes.
		super(300000L, 2000L);
		
		session = s;
	}

	@Override
	public final void onTick(long ticks) {
		Log.v("CHATCARE", "Timer's ticking");
	}

	@Override
	public final void onFinish() {
		ChatActivity session = this.session;

		if (session.timer != null) {
			session.timer.cancel();
			session.timer = null;
		}
		
		final ChatActivity session2 = this.session;
		
		ChatActivity.dismissDialog();
		
		WebchatClient.getInstance(new ChatSessionCallback(session2, 0));

        WebchatClient.endRequest(session2.userNumber, session2.userName, session2.sessionId);
	}
}
