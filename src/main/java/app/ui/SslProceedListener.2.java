package app.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {
    private SslErrorHandler handler;
    private PaymentWebActivity.WebViewCallback owner;

    SslProceedListener(PaymentWebActivity.WebViewCallback owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.proceed();
    }

}
