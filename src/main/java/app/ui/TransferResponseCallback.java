package app.ui;

import org.json.JSONObject;

/**
 * Relays each request stage to ConfirmActivity. It switches the indicator through static helpers,
 * then shows a message. The network-error and timeout stages show label text instead of server
 * text.
 */
final class TransferResponseCallback implements ResponseCallbackListener {

  private ConfirmActivity activity;

  TransferResponseCallback(ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject jsonobject) {
    ConfirmActivity.hideProgress();
    // A missing message key gives an empty string, not null.
    String s = jsonobject.optString(IntentKeys.JSON_KEY_MESSAGE);
    ConfirmActivity.showResult(activity, s);
  }

  @Override
  public final void onProgress(String s, int i) {
    ConfirmActivity.showProgress();
    ConfirmActivity.showResult(activity, s);
  }

  @Override
  public final void loadBackgroundFrames(String s) {
    ConfirmActivity.showLoading();
    ConfirmActivity.showResult(activity, s);
  }

  @Override
  public final void stopAnims() {
    ConfirmActivity.hideLoading();
    ConfirmActivity.showResult(activity, activity.labels.getNetworkErrorMessage());
  }

  @Override
  public final void buildStandbyAnim() {
    ConfirmActivity.showStandby();
    ConfirmActivity.showResult(activity, activity.labels.getTimeoutMessage());
  }
}
