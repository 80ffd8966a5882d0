/*
 * Response callback for the bill request started by TagRequestClickListener, and every outcome
 * first dismisses AnimHost's dialogs. Success shows the server's message in a dialog on the
 * owner's parent, with a DismissClickListener2 button. Both message outcomes go to
 * owner.showMessage, and the two remaining cases show the owner's negative or positive dialog.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Answer to hybrid/receive_bill (TagRequestClickListener): the server's message in a dialog whose
 * button refreshes the screen (DismissClickListener2); failures show their message.
 */
final class BillRequestCallback implements ResponseHandler.Callback {
    final TagRequestClickListener clickListener;

    BillRequestCallback(TagRequestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        AnimHost.dismissAllDialogs();
        // optString gives an empty string when the response has no "message" field.
        NavigationHelper.getInstance(clickListener.owner.getParent()).showDialog(null, -1, 2, response.optString("message"), new DismissClickListener2(this));
    }

    @Override
    public final void onProgress(String message, int retry) {
        AnimHost.dismissAllDialogs();
        clickListener.owner.showMessage(message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        AnimHost.dismissAllDialogs();
        clickListener.owner.showMessage(message);
    }

    @Override
    public final void stopAnims() {
        AnimHost.dismissAllDialogs();
        clickListener.owner.showNegativeDialog(null);
    }

    @Override
    public final void buildStandbyAnim() {
        AnimHost.dismissAllDialogs();
        clickListener.owner.showPositiveDialog(null);
    }
}
