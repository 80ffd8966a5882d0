/*
 * Handles the confirm dialog for deleting a child number. On the positive button it shows the
 * owner's dialog and registers ServiceCallbacks with RequestBuilder. It then fills
 * RequestBuilder's shared request JSON and sends it to SQ_DELETE_CHILD_URL. Parent and child
 * numbers are encoded with TextCodec under the same key, while the token and the limit go in
 * unchanged.
 */
package app.ui;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitDialogListener implements DialogInterface.OnClickListener {
    private String limit;
    final AccountFormActivity owner;
    private String msisdn;

    SubmitDialogListener(AccountFormActivity owner, String msisdn, String limit) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.limit = limit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other button skips the request and only dismisses the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.owner.showErrorDialog();
            // ServiceCallbacks, wrapping this listener, is passed to getInstance before the
            // request is built and sent.
            RequestBuilder.getInstance(new ServiceCallbacks(this));
            String childNumber = this.msisdn;
            String limitText = this.limit;
            ProfileInfo profileInfo = ProfileDataProvider.getProfile();
            try {
                // requestJson is a static object held by RequestBuilder; each put replaces any
                // earlier value under the same key.
                JSONObject json = RequestBuilder.requestJson;
                // Most keys, and one value, come from RequestBuilder.unpackString applied to
                // keyBytes entries instead of literals.
                String key = RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[49],
                        (byte) -RequestBuilder.keyBytes[32], (byte) RequestBuilder.keyBytes[16]);
                byte seed = (byte) RequestBuilder.keyBytes[16];
                json.put(key, RequestBuilder.unpackString(seed, (byte) (seed | 0x1a), (byte) RequestBuilder.keyBytes[24]));

                json.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[49],
                        (short) 33, (byte) RequestBuilder.keyBytes[49]), AppConfig.defaultLabel);

                // The parent msisdn comes from ProfileDataProvider; the same unpacked TextCodec
                // key is used again for child_msisdn below.
                json.put(RequestBuilder.unpackString((byte) (RequestBuilder.keyBytes[22] + 1),
                        (byte) (RequestBuilder.maskValue & 0x7e), (byte) RequestBuilder.keyBytes[0]),
                        TextCodec.encode(profileInfo.msisdn,
                                RequestBuilder.unpackString((byte) (-RequestBuilder.keyBytes[11] & (-1)),
                                        (byte) -RequestBuilder.keyBytes[13], (byte) 69)));

                json.put("child_msisdn", TextCodec.encode(childNumber, RequestBuilder.unpackString((byte) (-RequestBuilder.keyBytes[11] & (-1)),
                        (byte) -RequestBuilder.keyBytes[13], (byte) 69)));

                json.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[22], (byte) RequestBuilder.keyBytes[16],
                        (byte) -RequestBuilder.keyBytes[18]), profileInfo.token);

                // The limit goes in as the raw text given to the constructor.
                json.put("sq_limit", limitText);
                RequestBuilder.sendRequest(RequestTypes.SQ_DELETE_CHILD_URL);
            } catch (JSONException e) {
            }
        }
        // Runs for every button, and also after a swallowed JSONException, which leaves the
        // request unsent and the dialog from showErrorDialog still open.
        dialog.dismiss();
    }

}
