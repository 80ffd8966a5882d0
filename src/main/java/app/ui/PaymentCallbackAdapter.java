/*
 * Receives the outcome of a payment request made for one channel item. Every callback first hides
 * the progress indicator. A response shows its "msg" text in a dialog, and every other callback
 * falls back to starting payment with no response.
 */
package app.ui;

import org.json.JSONObject;

final class PaymentCallbackAdapter implements ResponseCallback.ResponseCallbackListener {
    final PaymentActivity host;
    final PaymentItem item;

    PaymentCallbackAdapter(PaymentActivity host, PaymentItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        PaymentActivity.dismissProgress();
        // Expects a JSON object under IntentKeys.dataKey. optString returns an empty string when
        // "msg" is absent.
        String optString = jSONObject.optJSONObject(IntentKeys.dataKey).optString("msg");
        // The JSON is handed to ResponseDialogListener, which decides whether it reaches
        // startPayment.
        NavigationHelper.getInstance(this.host.getParent()).showDialog(this.host.labels.getDescriptionLabel(), com.talvarel.bima.tablet.R.drawable.ic_launcher1, 1, optString, new ResponseDialogListener(this, jSONObject));
    }

    @Override
    public final void onProgress(String s, int i) {
        PaymentActivity.dismissProgress();
        // This callback and the three below all take the same fallback path and pass a null
        // response.
        PaymentActivity.startPayment(this.host, this.item, (String) null);
    }

    @Override
    public final void loadBackgroundFrames(String s) {
        PaymentActivity.dismissProgress();
        PaymentActivity.startPayment(this.host, this.item, (String) null);
    }

    @Override
    public final void stopAnims() {
        PaymentActivity.dismissProgress();
        PaymentActivity.startPayment(this.host, this.item, (String) null);
    }

    @Override
    public final void buildStandbyAnim() {
        PaymentActivity.dismissProgress();
        PaymentActivity.startPayment(this.host, this.item, (String) null);
    }
}
