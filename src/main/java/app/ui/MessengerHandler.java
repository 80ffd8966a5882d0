/*
 * Handler bound to the given looper that passes each incoming message to its target, along with
 * the sender's uid read through MessengerCompat.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessengerHandler extends Handler {
	private MessengerTarget target;
	
	MessengerHandler(MessengerTarget target, Looper looper) {
		super(looper);
		this.target = target;
	}
	
	@Override
	public final void handleMessage(Message m) {		 
		target.dispatchMessage(m, com.google.android.gms.iid.MessengerCompat.getSendingUid(m));
	}
}
