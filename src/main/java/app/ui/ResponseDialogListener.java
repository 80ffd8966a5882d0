/*
 * Dialog listener that lets the user choose whether a server response goes on to payment.
 */
package app.ui;

import android.content.DialogInterface;

import org.json.JSONObject;

final class ResponseDialogListener implements DialogInterface.OnClickListener {
    private PaymentCallbackAdapter handler;
    private JSONObject response;

    ResponseDialogListener(PaymentCallbackAdapter adapter, JSONObject jSONObject) {
        this.handler = adapter;
        this.response = jSONObject;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive button passes the response as a JSON string. Every other button starts
        // payment with null, like the adapter's failure callbacks.
        if (i == -1) {
            PaymentActivity.startPayment(this.handler.host, this.handler.item, this.response.toString());
        } else {
            PaymentActivity.startPayment(this.handler.host, this.handler.item, (String) null);
        }
    }
}
