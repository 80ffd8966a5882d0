/*
 * Response callback for the package purchase, and each outcome first dismisses DialogHelper's
 * progress dialog. Success hands the response to sendPurchaseSms, and both message outcomes show
 * the message in a dialog. The remaining two show the activity's positive or negative dialog with
 * a null argument.
 */
package app.ui;

import org.json.JSONObject;

/** The answer to the VAS purchase: on success the SMS the server names is sent. */
final class BuyPackageCallback implements ResponseHandler.Callback {
  private PackageBuyActivity activity;

  BuyPackageCallback(PackageBuyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject response) {
    DialogHelper.dismissProgress();
    PackageBuyActivity.sendPurchaseSms(activity, response);
  }

  @Override
  public final void onProgress(String message, int retry) {
    DialogHelper.dismissProgress();
    PackageBuyActivity.showMessageDialog(activity, message);
  }

  @Override
  public final void loadBackgroundFrames(String message) {
    DialogHelper.dismissProgress();
    PackageBuyActivity.showMessageDialog(activity, message);
  }

  @Override
  public final void buildStandbyAnim() {
    DialogHelper.dismissProgress();
    activity.showPositiveDialog((ErrorInfo) null);
  }

  @Override
  public final void stopAnims() {
    DialogHelper.dismissProgress();
    activity.showNegativeDialog((PaymentResult) null);
  }
}
