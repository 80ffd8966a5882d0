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
        PaymentActivity.access$500();
        String optString = jSONObject.optJSONObject(IntentKeys.dataKey).optString("msg");
        NavigationHelper.getInstance(this.host.getParent()).showDialog(this.host.labels.getDescription(), R.drawable.ic_launcher1, 1, optString, new ResponseDialogListener(this, jSONObject));
    }

    @Override
    public final void onProgress(String s, int i) {
        PaymentActivity.access$900();
        PaymentActivity.access$200(this.host, this.item, (String) null);
    }

    @Override
    public final void loadBackgroundFrames(String s) {
        PaymentActivity.access$700();
        PaymentActivity.access$200(this.host, this.item, (String) null);
    }

    @Override
    public final void stopAnims() {
        PaymentActivity.access$000();
        PaymentActivity.access$200(this.host, this.item, (String) null);
    }

    @Override
    public final void buildStandbyAnim() {
        PaymentActivity.access$1000();
        PaymentActivity.access$200(this.host, this.item, (String) null);
    }
}
