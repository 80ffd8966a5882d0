/*
 * Dialog click listener that dismisses the clicked dialog whichever button was pressed, keeping
 * the callback that created it.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissOnClickListener2 implements DialogInterface.OnClickListener {
    private ResponseHandler.Callback host;

    DismissOnClickListener2(ResponseHandler.Callback host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
