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

    ItemListActivity.logResponse();

    if (resp.optJSONObject("data") == null) {
      Intent intent = new Intent(fragment, InfoActivity.class);
      intent.putExtra("id", item.id);
      intent.putExtra("#package", item.packageName);
      intent.putExtra(IntentKeys.subtitle, "TRIms");

      NavigationHost navigationHost = (NavigationHost) fragment.getParent();
      navigationHost.navigateTo(fragment.getClass().getName(), intent);

    } else {
      Intent intent = new Intent(fragment.getParent(), TrimsResultActivity.class);
      intent.putExtra(IntentKeys.subtitle, "TRIms");
      intent.putExtra(IntentKeys.tkcCode, "");
      intent.putExtra("TRIMS_SUCCESS", resp.toString());

      NavigationHost navigationHost = (NavigationHost) fragment.getParent();
      navigationHost.navigateTo(fragment.getClass().getName(), intent);
    }

  }

  @Override
  public final void onProgress(String errorCode, int count) {
    ItemListActivity.logProgress();

    ItemListActivity.showError(fragment, errorCode);
  }

  @Override
  public final void loadBackgroundFrames(String bgImageURL) {

    ItemListActivity.logLoadBackgroundFrames();

    Intent intent = new Intent(fragment, InfoActivity.class);
    intent.putExtra("id", item.id);
    intent.putExtra("#package", item.packageName);
    intent.putExtra(IntentKeys.subtitle, "TRIms");

    NavigationHost navigationHost = (NavigationHost) fragment.getParent();
    navigationHost.navigateTo(fragment.getClass().getName(), intent);

  }

  @Override
  public final void stopAnims() {
    ItemListActivity.logStopAnims();
    ItemListActivity.hideLoading(fragment);
  }

  @Override
  public final void buildStandbyAnim() {
    ItemListActivity.logBuildStandbyAnim();
    ItemListActivity.showStandby(fragment);
  }

}
