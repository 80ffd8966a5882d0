/*
 * On dialog cancel, calls the static NavigationHelper.dismissProgress, then cancelRequest on
 * RequestBuilder and ApiRequest; the stored controller field is never read.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelAndCleanupListener implements DialogInterface.OnCancelListener {
    private NavigationHelper controller;

    CancelAndCleanupListener(NavigationHelper navigationHelper) {
        this.controller = navigationHelper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        NavigationHelper.dismissProgress();
        RequestBuilder.cancelRequest();
        ApiRequest.cancelRequest();
    }
}
