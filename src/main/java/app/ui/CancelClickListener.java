/*
 * Dialog button listener that finishes the WebPageActivity owning the given WebPageClient,
 * whatever button index is passed.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private WebPageActivity.WebPageClient webClient;

    CancelClickListener(WebPageActivity.WebPageClient client) {
        this.webClient = client;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        webClient.webPage.finish();
    }
}
