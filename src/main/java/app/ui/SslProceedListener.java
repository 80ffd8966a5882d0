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
	 * Calls proceed on the stored handler. Its screen has already cancelled the handler when the SSL
	 * error arrived, and a handler takes only its first answer, so the page does not load.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
