/*
 * Dialog button listener that closes the activity owned by the given web-view callback, ignoring
 * which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	private WebPaymentActivity.WebViewCallback host;
	
	FinishDialogListener(WebPaymentActivity.WebViewCallback host) {
		this.host = host;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.activity.finish();		
	}
}
