/*
 * Dialog listener for an SSL error prompt that cancels the handler whichever button is pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener3 implements DialogInterface.OnClickListener {
    private WebViewActivity2.WebPageClient listener;
    private SslErrorHandler handler;

    SslProceedListener3(WebViewActivity2.WebPageClient client, SslErrorHandler sslErrorHandler) {
        this.listener = client;
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancelling the SslErrorHandler stops the page load. The dialog itself is not dismissed
        // here.
        this.handler.cancel();
    }
}
