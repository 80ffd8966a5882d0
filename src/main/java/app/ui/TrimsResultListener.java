/*
 * Receives the outcome of a trims request for one list item and routes the user to a screen. Every
 * callback first dismisses the progress indicator, then either navigates through the parent
 * NavigationHost or shows a dialog on the list activity. A response without a data object, and the
 * loadBackgroundFrames callback, both open InfoActivity for the item. A response with data opens
 * TrimsResultActivity with the whole JSON text.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class TrimsResultListener implements ResponseCallback.ResponseCallbackListener {

  private ItemListActivity fragment;
  private ListItem item;

  TrimsResultListener(ItemListActivity fragment, ListItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onResponse(JSONObject resp) {

    NavigationHelper.dismissProgress();

    // optJSONObject returns null both when data is missing and when it is not an object, so both
    // cases take the info-screen path.
    if (resp.optJSONObject("data") == null) {
      Intent intent = new Intent(fragment, InfoActivity.class);
      intent.putExtra("id", item.id);
      intent.putExtra("#package", item.name);
      intent.putExtra(IntentKeys.subtitle, "TRIms");

      NavigationHost navigationHost = (NavigationHost) fragment.getParent();
      navigationHost.navigate(fragment.getClass().getName(), intent);

    } else {
      // The result screen gets the full response text under TRIMS_SUCCESS and an empty tkc code.
      // Unlike the other intents here, this one is built on the parent activity.
      Intent intent = new Intent(fragment.getParent(), TrimsResultActivity.class);
      intent.putExtra(IntentKeys.subtitle, "TRIms");
      intent.putExtra(IntentKeys.tkcCode, "");
      intent.putExtra("TRIMS_SUCCESS", resp.toString());

      NavigationHost navigationHost = (NavigationHost) fragment.getParent();
      navigationHost.navigate(fragment.getClass().getName(), intent);
    }

  }

  @Override
  public final void onProgress(String errorCode, int count) {
    NavigationHelper.dismissProgress();

    // The errorCode string is shown as the dialog's message.
    ItemListActivity.showMessageDialog(fragment, errorCode);
  }

  @Override
  public final void loadBackgroundFrames(String bgImageURL) {

    NavigationHelper.dismissProgress();

    Intent intent = new Intent(fragment, InfoActivity.class);
    intent.putExtra("id", item.id);
    intent.putExtra("#package", item.name);
    intent.putExtra(IntentKeys.subtitle, "TRIms");

    NavigationHost navigationHost = (NavigationHost) fragment.getParent();
    navigationHost.navigate(fragment.getClass().getName(), intent);

  }

  @Override
  public final void stopAnims() {
    NavigationHelper.dismissProgress();
    // Both dialog callbacks pass a null argument, so neither dialog receives a result or error
    // object.
    fragment.showNegativeDialog((PaymentResult) null);
  }

  @Override
  public final void buildStandbyAnim() {
    NavigationHelper.dismissProgress();
    fragment.showPositiveDialog((ErrorInfo) null);
  }

}
