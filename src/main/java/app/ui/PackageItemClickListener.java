/*
 * Opens TipsActivity for a clicked entry of TipsFragment's items, passing the entry's id and name
 * as the id and title extras and letting the parent NavigationHost perform the navigation.
 */
package app.ui;

import android.content.Intent;

final class PackageItemClickListener
  implements ChannelSelector.ItemClickListener
{
  private TipsFragment activity;
  
  PackageItemClickListener(TipsFragment activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(final int navId)
  {
    // navId is used as a list index, so an out-of-range value throws IndexOutOfBoundsException;
    // the null check covers only a null entry.
    ListItem item = activity.items.get(navId);
    if(item != null) {
      Intent intent = new Intent(activity, TipsActivity.class);
      intent.putExtra("id", item.id);
      intent.putExtra("title", item.name);
      ((NavigationHost)activity.getParent()).navigate(activity.getClass().getName(), intent);
    }
  }
}
