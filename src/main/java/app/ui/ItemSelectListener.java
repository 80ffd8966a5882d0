/*
 * Opens HybridMenuActivity for a tapped position, skipping null items. The item's id and the
 * activity's title go into the intent, which the parent NavigationHost shows under the activity's
 * class name.
 */
package app.ui;

import android.content.Intent;

final class ItemSelectListener implements ChannelSelector.ChannelSelectorListener {
	private ItemListActivity2 activity;
	ItemSelectListener(ItemListActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(int position) {
		if (activity.items.get(position) != null) {
			Intent intent = new Intent(activity, HybridMenuActivity.class);
			intent.putExtra("id", activity.items.get(position).id);
			intent.putExtra("title", activity.title);
			((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
		}
	}
}
