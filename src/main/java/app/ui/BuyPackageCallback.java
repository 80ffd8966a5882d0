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
    PackageBuyActivity.access$100();
    PackageBuyActivity.access$600(activity, response);
  }

  @Override
  public final void onProgress(String message, int retry) {
    PackageBuyActivity.access$900();
    PackageBuyActivity.access$500(activity, message);
  }

  @Override
  public final void loadBackgroundFrames(String message) {
    PackageBuyActivity.access$1100();
    PackageBuyActivity.access$1000(activity, message);
  }

  @Override
  public final void buildStandbyAnim() {
    PackageBuyActivity.access$1200();
    PackageBuyActivity.access$200(activity);
  }

  @Override
  public final void stopAnims() {
    PackageBuyActivity.access$1400();
    PackageBuyActivity.access$400(activity);
  }
}
