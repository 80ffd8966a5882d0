package app.ui;

import android.content.DialogInterface;

import app.ui.ufecc;

import org.json.JSONException;

/**
 * Confirms adding a child number with a limit. Only the positive button sends the request; every
 * button closes the dialog.
 */
final class ChildSubscribeClickListener implements DialogInterface.OnClickListener {
    private String childMsisdn;
    final AccountFormActivity owner;
    private String sqLimit;

    ChildSubscribeClickListener(AccountFormActivity form, String msisdn, String limit) {
        this.owner = form;
        this.childMsisdn = msisdn;
        this.sqLimit = limit;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1) {
            this.owner.showLoading();
            // The callback is set before sendRequest so the reply to this send is routed to
            // ChildRequestCallback.
            ResponseHandler.Callback childRequestCallback = new ChildRequestCallback(this);
            PaymentApi.setCallback(childRequestCallback);
            String msisdn = this.childMsisdn;
            String limit = this.sqLimit;
            OrderInfo profile = ProfileDataProvider.getProfile();
            // A JSONException stops the remaining puts and the send, but the dialog is still
            // dismissed below.
            try {
                PaymentApi.requestJson.put(PaymentApi.decodeKey((byte) PaymentApi.keyBytes[49], (byte) (-PaymentApi.keyBytes[32]), (byte) PaymentApi.keyBytes[16]), PaymentApi.decodeKey((byte) PaymentApi.keyBytes[16], (byte) (PaymentApi.keyBytes[16] | 26), (byte) PaymentApi.keyBytes[24]));
                PaymentApi.requestJson.put(PaymentApi.decodeKeyShort((byte) PaymentApi.keyBytes[49], (short) 33, (byte) PaymentApi.keyBytes[49]), AppFlags.clientTag);
                PaymentApi.requestJson.put(PaymentApi.decodeKey((byte) (PaymentApi.keyBytes[22] + 1), (byte) (PaymentApi.maskValue & 126), (byte) PaymentApi.keyBytes[0]), ufecc.ॱ(profile.msisdn, PaymentApi.decodeKey((byte) (-PaymentApi.keyBytes[11]), (byte) (-PaymentApi.keyBytes[13]), (byte) 69)));
                PaymentApi.requestJson.put("child_msisdn", ufecc.ॱ(msisdn, PaymentApi.decodeKey((byte) (-PaymentApi.keyBytes[11]), (byte) (-PaymentApi.keyBytes[13]), (byte) 69)));
                PaymentApi.requestJson.put("sq_limit", limit);
                PaymentApi.requestJson.put(PaymentApi.decodeKey((byte) PaymentApi.keyBytes[22], (byte) PaymentApi.keyBytes[16], (byte) (-PaymentApi.keyBytes[18])), profile.profileId);
                PaymentApi.sendRequest(ApiEndpoints.SQ_ADD_CHILD_URL);
            } catch (JSONException e) {
            }
        }
        // Runs for every button, including the positive one after the request has gone out.
        dialog.dismiss();
    }
}
