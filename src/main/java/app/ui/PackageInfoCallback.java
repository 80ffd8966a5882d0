/*
 * Receives the payment request's outcome for PackageConfirmActivity. Every handler first dismisses
 * the progress indicator. A successful response opens a web view with the returned URL and
 * parameters. Messages go to a dialog on the activity's parent, and the two remaining callbacks
 * show the activity's negative or positive dialog.
 */
package app.ui;

import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class PackageInfoCallback implements ResponseHandler.Callback {
    private PackageConfirmActivity activity;

    PackageInfoCallback(PackageConfirmActivity packageConfirmActivity) {
        this.activity = packageConfirmActivity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        NavigationHelper.dismissProgress();
        // The pair's name is used as the page URL and its value as the URL parameters.
        BasicNameValuePair nameValuePair = ResponseParser.UrlParams.toNameValuePair(jsonObject);
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("id", this.activity.dialogFactory.getPaymentLabel());
        intent.putExtra("title", this.activity.getIntent().getStringExtra("title"));
        intent.putExtra("URL", nameValuePair.getName());
        intent.putExtra("URL_PARAMS", nameValuePair.getValue());
        // Started for result with request code 100 instead of through the parent's navigation, so
        // the reply returns to this activity.
        this.activity.startActivityForResult(intent, 100);
    }

    @Override
    public final void onProgress(String message, int i) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        this.activity.showNegativeDialog(null);
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        this.activity.showPositiveDialog(null);
    }
}
