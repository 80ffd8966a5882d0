/*
 * Dialog button handler that closes the web view activity owning the page client. The dialog and
 * the button id are ignored.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishOnClickListener4 implements DialogInterface.OnClickListener {
    private WebViewActivity.PageClient owner;
    FinishOnClickListener4(WebViewActivity.PageClient pageClient) {
        this.owner = pageClient;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.owner.webViewActivity.finish();
    }

}
