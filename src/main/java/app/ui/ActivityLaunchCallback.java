/*
 * Handles the outcome of a purchase request made from the package-buy screen. Each callback first
 * dismisses the shared progress indicator. A successful response is turned into a URL and its
 * parameters, which go to a web view with the selected package's id and title. The other callbacks
 * show a message dialog, a negative dialog or a positive dialog on the host.
 */
package app.ui;

import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class ActivityLaunchCallback implements ResponseCallback.ResponseCallbackListener {
   private PackageBuyActivity2 host;

   ActivityLaunchCallback(PackageBuyActivity2 host) {
      this.host = host;
   }

   @Override
   public final void onResponse(JSONObject response) {
      NavigationHelper.dismissProgress();
      // The pair's name carries the URL and its value the parameters, matching the two extras set
      // below.
      BasicNameValuePair urlPair = ResponseParser.UrlParams.toNameValuePair(response);
      Intent intent = new Intent(this.host, WebViewActivity.class);
      intent.putExtra("id", this.host.selectedPackage.id);
      intent.putExtra("title", this.host.packageTitle);
      intent.putExtra("URL", urlPair.getName());
      intent.putExtra("URL_PARAMS", urlPair.getValue());
      // Request code 100 lets the host tell this web view's result apart from other results it
      // receives.
      this.host.startActivityForResult(intent, 100);
   }

   @Override
   public final void onProgress(String message, int code) {
      NavigationHelper.dismissProgress();
      NavigationHelper.getInstance(this.host.getParent()).showDialog(null, -1, 2, message, null);
   }

   @Override
   public final void loadBackgroundFrames(String message) {
      NavigationHelper.dismissProgress();
      NavigationHelper.getInstance(this.host.getParent()).showDialog(null, -1, 2, message, null);
   }

   @Override
   public final void stopAnims() {
      NavigationHelper.dismissProgress();
      this.host.showNegativeDialog((PaymentResult) null);
   }

   @Override
   public final void buildStandbyAnim() {
      NavigationHelper.dismissProgress();
      this.host.showPositiveDialog((ErrorInfo) null);
   }
}
