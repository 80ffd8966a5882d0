package app.ui;

import org.json.JSONObject;

/**
 * Reports the outcome of a ConfirmActivity request. Each of its five callbacks first dismisses all
 * ConfirmActivity dialogs and then shows a type-2 dialog over the parent. The message is the
 * response's message field, the passed string for progress and background frames, or the
 * maintenance or no-internet label.
 */
final class TransferResponseCallback implements ResponseCallback.ResponseCallbackListener {

  private ConfirmActivity activity;

  TransferResponseCallback(ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject jsonobject) {
    ConfirmActivity.dismissAllDialogs();
    String s = jsonobject.optString(IntentKeys.message);
    NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
  }

  @Override
  public final void onProgress(String s, int i) {
    // The int argument is not used; only the string is shown.
    ConfirmActivity.dismissAllDialogs();
    NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
  }

  @Override
  public final void loadBackgroundFrames(String s) {
    ConfirmActivity.dismissAllDialogs();
    NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
  }

  @Override
  public final void stopAnims() {
    ConfirmActivity.dismissAllDialogs();
    NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.labels.getMaintenanceMessage(), null);
  }

  @Override
  public final void buildStandbyAnim() {
    ConfirmActivity.dismissAllDialogs();
    NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.labels.getNoInternetMessage(), null);
  }
}
