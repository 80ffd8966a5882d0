/*
 * Confirms adding a child number with an sq_limit value. On the positive button it shows a dialog
 * on the form and fills RequestBuilder's shared request JSON with the parent's profile data, the
 * encoded child number and the limit. It then sends the request to SQ_ADD_CHILD_URL, and
 * ChildRequestCallback receives the result. Every button dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;


import org.json.JSONException;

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
        // -1 is DialogInterface.BUTTON_POSITIVE; the other buttons only dismiss.
        if (which == -1) {
            this.owner.showErrorDialog();
            ResponseHandler.Callback childRequestCallback = new ChildRequestCallback(this);
            // The callback is handed to RequestBuilder before requestJson is filled and sent.
            RequestBuilder.getInstance(childRequestCallback);
            String msisdn = this.childMsisdn;
            String limit = this.sqLimit;
            // profile is dereferenced without a null check, so a profile must be available when
            // the dialog is confirmed.
            ProfileInfo profile = ProfileDataProvider.getProfile();
            try {
                // Except for child_msisdn and sq_limit, the keys are built at run time by
                // RequestBuilder.unpackString from keyBytes.
                RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[49], (byte) (-RequestBuilder.keyBytes[32]), (byte) RequestBuilder.keyBytes[16]), RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[16], (byte) (RequestBuilder.keyBytes[16] | 26), (byte) RequestBuilder.keyBytes[24]));
                RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[49], (short) 33, (byte) RequestBuilder.keyBytes[49]), AppConfig.defaultLabel);
                RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) (RequestBuilder.keyBytes[22] + 1), (byte) (RequestBuilder.maskValue & 126), (byte) RequestBuilder.keyBytes[0]), TextCodec.encode(profile.msisdn, RequestBuilder.unpackString((byte) (-RequestBuilder.keyBytes[11]), (byte) (-RequestBuilder.keyBytes[13]), (byte) 69)));
                // Both numbers go through TextCodec.encode with the same key argument, while the
                // limit is sent as given.
                RequestBuilder.requestJson.put("child_msisdn", TextCodec.encode(msisdn, RequestBuilder.unpackString((byte) (-RequestBuilder.keyBytes[11]), (byte) (-RequestBuilder.keyBytes[13]), (byte) 69)));
                RequestBuilder.requestJson.put("sq_limit", limit);
                RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[22], (byte) RequestBuilder.keyBytes[16], (byte) (-RequestBuilder.keyBytes[18])), profile.token);
                // If any put throws JSONException, this send is skipped and the dialog is still
                // dismissed.
                RequestBuilder.sendRequest(RequestTypes.SQ_ADD_CHILD_URL);
            } catch (JSONException e) {
            }
        }
        dialog.dismiss();
    }
}
