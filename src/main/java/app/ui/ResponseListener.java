/*
 * Receives the outcomes of a request started from InstallmentActivity, and every callback first
 * dismisses all dialogs. onResponse and loadBackgroundFrames both open ServiceDetailActivity
 * through the parent NavigationHost with a message and the original #package extra. onProgress
 * shows its message on the activity, and stopAnims and buildStandbyAnim show the negative or
 * positive dialog.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class ResponseListener implements ResponseCallback.ResponseCallbackListener {
    private InstallmentActivity activity;

    ResponseListener(InstallmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject data) {
        BaseActivity2.dismissAllDialogs();
        // optString yields an empty string rather than null when the message key is missing.
        String message = data.optString(IntentKeys.message);
        Intent intent = new Intent(this.activity, ServiceDetailActivity.class);
        intent.putExtra(IntentKeys.message, message);
        // #package is copied from the incoming intent so the detail screen keeps the same package;
        // it is null if the extra is absent.
        intent.putExtra("#package", this.activity.getIntent().getStringExtra("#package"));
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }

    @Override
    public final void onProgress(String message, int percent) {
        BaseActivity2.dismissAllDialogs();
        // percent is ignored; only the message is shown.
        InstallmentActivity.showMessage(this.activity, message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        BaseActivity2.dismissAllDialogs();
        Intent intent = new Intent(this.activity, ServiceDetailActivity.class);
        intent.putExtra(IntentKeys.message, message);
        intent.putExtra("#package", this.activity.getIntent().getStringExtra("#package"));
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }

    @Override
    public final void stopAnims() {
        BaseActivity2.dismissAllDialogs();
        this.activity.showNegativeDialog(null);
    }

    @Override
    public final void buildStandbyAnim() {
        BaseActivity2.dismissAllDialogs();
        this.activity.showPositiveDialog(null);
    }
}
