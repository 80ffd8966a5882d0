/*
 * On dialog cancel, only calls the static NavigationHelper.dismissProgress; no request is
 * cancelled and the stored controller is never read.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    private NavigationHelper controller;

    CancelListener(NavigationHelper navigationHelper) {
        this.controller = navigationHelper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        NavigationHelper.dismissProgress();
    }
}
