/*
 * On success, replaces everything in the TrimsResultActivity's container with one padded, black,
 * horizontally centred TextView that shows the description from the response's data object. The
 * standby failure uses the no-internet label and the stop failure the maintenance label. The two
 * string failures pass their string to showMessage as given.
 */
package app.ui;

import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

final class TextResponseHandler implements ResponseCallback.ResponseCallbackListener {
    private TrimsResultActivity owner;

    TextResponseHandler(TrimsResultActivity trimsResultActivity) {
        this.owner = trimsResultActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        this.owner.container.removeAllViews();
        TextView textView = new TextView(this.owner);
        textView.setTextColor(-16777216);
        textView.setPadding(10, 10, 10, 10);
        this.owner.container.addView(textView);
        this.owner.container.setGravity(Gravity.CENTER_HORIZONTAL);
        try {
            // Without a data object, optJSONObject returns null and the chained call throws
            // NullPointerException, which is caught so the text reads "Request success". A data
            // object lacking the description key instead yields optString's empty string.
            textView.setText(jSONObject.optJSONObject(IntentKeys.dataKey).optString(IntentKeys.description));
        } catch (Exception e) {
            textView.setText("Request success");
        }
    }

    @Override
    public final void buildStandbyAnim() {
        TrimsResultActivity.showMessage(this.owner, this.owner.labels.getNoInternetMessage());
    }

    @Override
    public final void stopAnims() {
        TrimsResultActivity.showMessage(this.owner, this.owner.labels.getMaintenanceMessage());
    }

    @Override
    public final void onProgress(String str, int i) {
        TrimsResultActivity.showMessage(this.owner, str);
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        TrimsResultActivity.showMessage(this.owner, str);
    }
}
