package app.ui;

import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Listener for a package purchase request. On a response it opens a web view with the returned URL
 * and parameters; progress and animation calls go back to the host.
 */
final class ActivityLaunchCallback implements ResponseCallback.ResponseCallbackListener {
   private PackageBuyActivity2 host;

   ActivityLaunchCallback(PackageBuyActivity2 host) {
      this.host = host;
   }

   @Override
   public final void onResponse(JSONObject response) {
      PackageBuyActivity2.access$1500();
      BasicNameValuePair urlPair = ResponseParser.Urls.toNameValuePair(response);
      Intent intent = new Intent(this.host, WebViewActivity.class);
      intent.putExtra("id", this.host.selectedPackage.id);
      intent.putExtra("title", this.host.packageTitle);
      // The URL is carried in the pair's name and its parameters in the pair's value.
      intent.putExtra("URL", urlPair.getName());
      intent.putExtra("URL_PARAMS", urlPair.getValue());
      // The result comes back to the host under request code 100.
      this.host.startActivityForResult(intent, 100);
   }

   @Override
   public final void onProgress(String message, int code) {
      PackageBuyActivity2.access$1700();
      PackageBuyActivity2.access$300(this.host, message);
   }

   @Override
   public final void loadBackgroundFrames(String message) {
      PackageBuyActivity2.access$1400();
      PackageBuyActivity2.access$3700(this.host, message);
   }

   @Override
   public final void stopAnims() {
      PackageBuyActivity2.access$2200();
      PackageBuyActivity2.access$3300(this.host);
   }

   @Override
   public final void buildStandbyAnim() {
      PackageBuyActivity2.access$2500();
      PackageBuyActivity2.access$2100(this.host);
   }
}
