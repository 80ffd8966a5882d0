/*
 * Receives the reply to BillSelectionActivity's invoice e-mail request, and every outcome first
 * closes the progress dialog. Success shows the server's message in a type 2 dialog whose OK
 * returns to the bill-type list. Failure messages show in a plain type 2 dialog, and the last two
 * callbacks use the activity's negative and positive dialogs.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Answer to the invoice e-mail request of BillSelectionActivity: the server's message in a dialog
 * whose OK (ConfirmDialogListener) goes back to the bill-type list.
 */
final class ConfirmDialog implements ResponseHandler.Callback {
    final BillSelectionActivity activity;

    ConfirmDialog(BillSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        NavigationHelper.dismissProgress();
        // Dialogs attach to the tab group parent, not to the activity itself.
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, response.optString("message"), new ConfirmDialogListener(this));
    }

    @Override
    public final void onProgress(String message, int retry) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        activity.showNegativeDialog(null);
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        activity.showPositiveDialog(null);
    }
}
