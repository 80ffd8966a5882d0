/*
 * Dialog button handler that dismisses the dialog and then, on the activity that owns the confirm
 * dialog, builds the standby animation and calls stopAnims, in that order.
 */
package app.ui;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    private ConfirmDialog host;

    ConfirmDialogListener(ConfirmDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i1) {
        final ConfirmDialog dialog2 = this.host;
        dialog.dismiss();
        BillSelectionActivity activity = dialog2.activity;
        activity.buildStandbyAnim();
        activity.stopAnims();

    }
}
