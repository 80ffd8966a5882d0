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

    ItemListActivity.access$100();

    if (resp.optJSONObject("data") == null) {
      Intent intent = new Intent(fragment, InfoActivity.class);
      intent.putExtra("id", item.id);
      intent.putExtra("#package", item.name);
      intent.putExtra(IntentKeys.subtitle, "TRIms");

      NavigationHost navigationHost = (NavigationHost) fragment.getParent();
      navigationHost.navigate(fragment.getClass().getName(), intent);

    } else {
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
    ItemListActivity.access$300();

    ItemListActivity.access$1000(fragment, errorCode);
  }

  @Override
  public final void loadBackgroundFrames(String bgImageURL) {

    ItemListActivity.access$500();

    Intent intent = new Intent(fragment, InfoActivity.class);
    intent.putExtra("id", item.id);
    intent.putExtra("#package", item.name);
    intent.putExtra(IntentKeys.subtitle, "TRIms");

    NavigationHost navigationHost = (NavigationHost) fragment.getParent();
    navigationHost.navigate(fragment.getClass().getName(), intent);

  }

  @Override
  public final void stopAnims() {
    ItemListActivity.access$600();
    ItemListActivity.access$1300(fragment);
  }

  @Override
  public final void buildStandbyAnim() {
    ItemListActivity.access$700();
    ItemListActivity.access$200(fragment);
  }

}
