/*
 * Serves both as the confirm dialog's button listener and as the request's result callback. A
 * positive click shows the owner's dialog, hands this object to RequestBuilder.getInstance and
 * submits msisdn with the new limit. Every result callback then closes the activity's dialog and
 * shows either a message or the empty dialog.
 */
package app.ui;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * Confirms resetting a share-quota member's limit: on OK the new limit is sent (sq/setlimit) and
 * the server's answer is shown.
 */
final class AmountConfirmListener implements DialogInterface.OnClickListener, ResponseHandler.Callback {
    private final AccountFormActivity owner;
    private final String msisdn;
    private final String limit;

    AmountConfirmListener(AccountFormActivity owner, String msisdn, String limit) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.limit = limit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends; any other button just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.showErrorDialog();
            // This is the only place the listener is handed to RequestBuilder, and it happens
            // before the static submit.
            RequestBuilder.getInstance(this);
            RequestBuilder.submitChildLimit(msisdn, limit);
        }
        // Dismissed for every button, after the request has been started.
        dialog.dismiss();
    }

    @Override
    public final void onResponse(JSONObject response) {
        AccountFormActivity.dismissDialog();
        // optString does not throw when the message field is missing.
        AccountFormActivity.showMessageDialog(owner, response.optString("message"));
    }

    @Override
    public final void onProgress(String message, int retry) {
        // The failure paths follow onResponse: the activity's dialog is closed first, then the
        // given message is shown.
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showMessageDialog(owner, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showMessageDialog(owner, message);
    }

    @Override
    public final void stopAnims() {
        AccountFormActivity.dismissDialog();
        // The last two callbacks have no message to show, so they show the empty dialog instead.
        AccountFormActivity.showEmptyDialog(owner);
    }

    @Override
    public final void buildStandbyAnim() {
        AccountFormActivity.dismissDialog();
        AccountFormActivity.showEmptyDialog(owner);
    }
}
