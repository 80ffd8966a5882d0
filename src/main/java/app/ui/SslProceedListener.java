package app.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {
	private SslErrorHandler handler;
	private WebViewActivity.PageClient client;
	private WebPaymentActivity.WebViewCallback owner;
	
	SslProceedListener(WebViewActivity.PageClient client, SslErrorHandler handler) {
		this.client = client;
		this.handler = handler;
	}

	SslProceedListener(WebPaymentActivity.WebViewCallback owner, SslErrorHandler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	/**
	 * Answers the stored handler with cancel, as its screen did when the SSL error arrived, so the
	 * page never loads over the failed certificate check.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.cancel();
	}
}
