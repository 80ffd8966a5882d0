package app.ui;

import android.content.DialogInterface;

/**
 * Any button of the dialog runs FeedbackActivity.returnToChatForm on the host; which is ignored.
 */
final class DialogConfirmListener2 implements DialogInterface.OnClickListener {
	private FeedbackActivity host;
	DialogConfirmListener2(FeedbackActivity host) {
		this.host = host;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FeedbackActivity.returnToChatForm(host);
	}
}
