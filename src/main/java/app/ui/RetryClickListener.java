/*
 * One-button retry for the menu screen, holding the MenuCallback2 whose activity shows the dialog;
 * unlike RefreshCallback it calls sendRequest at once, with no getInstance, and so relies on the
 * request state RequestBuilder kept from the first send.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * OK on the error dialog of the menu request: shows the loading dialog and sends the same menu
 * request again (RequestBuilder still holds its body and MenuCallback2 as its callback).
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private MenuCallback2 host;

    RetryClickListener(MenuCallback2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.activity.showErrorDialogFor(host.activity);
        RequestBuilder.sendRequest(RequestTypes.MENU_URL);
    }
}
