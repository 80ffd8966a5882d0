/*
 * On success, ignores the response body and replaces the container's contents with one black
 * TextView holding the request-processing label, centred horizontally. The standby failure shows
 * the no-internet label, the stop failure the maintenance label, and the string failures their
 * given string, all through showMessage.
 */
package app.ui;

import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

final class TitleResponseHandler implements ResponseCallback.ResponseCallbackListener {
    private TrimsResultActivity owner;

    TitleResponseHandler(TrimsResultActivity trimsResultActivity) {
        this.owner = trimsResultActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        // Clearing first means repeated successes still leave a single text view.
        this.owner.container.removeAllViews();
        TextView textView = new TextView(this.owner);
        textView.setText(this.owner.labels.getRequestProcessingMessage());
        textView.setTextColor(-16777216);
        this.owner.container.addView(textView);
        this.owner.container.setGravity(Gravity.CENTER_HORIZONTAL);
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
