/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever the button
 * index.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
    DismissOnClickListener(SessionResponseHandler sessionResponseHandler) {
        owner = sessionResponseHandler;
    }

    private SessionResponseHandler owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
