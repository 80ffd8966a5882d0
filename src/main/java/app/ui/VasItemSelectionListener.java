package app.ui;

import android.content.Intent;

/**
 * Opens the next screen for a tapped VAS list item, passing the item id and the screen's vasKey.
 * Items with an empty packageId open another VasActivity; all others open PackageBuyActivity.
 */
final class VasItemSelectionListener implements ChannelSelector.ItemClickListener {

  private VasActivity screen;

  VasItemSelectionListener(VasActivity activity) {
    this.screen = activity;
  }

  @Override
  public final void onItemClick(int index) {

    ListItem item = screen.items.get(index);
    // A null entry at the tapped index is ignored.
    if (item == null)
      return;

    // packageId must be non-null here, since equals is called on it.
    if (item.packageId.equals("")) { // NO PACKAGE
      Intent intent = new Intent(this.screen, VasActivity.class);
      intent.putExtra("id", screen.items.get(index).id);
      intent.putExtra("#vas", this.screen.vasKey);
      final NavigationHost host = ((NavigationHost) this.screen.getParent());
      // The SUFFIX gives this navigation a different key from the purchase path below, even though
      // both start from the same class.
      host.navigate(this.screen.getClass().getName() + VasActivity.SUFFIX, intent);
    }
    else {
      Intent intent = new Intent(this.screen, PackageBuyActivity.class);
      intent.putExtra("id", screen.items.get(index).id);
      intent.putExtra("#vas", this.screen.vasKey);
      final NavigationHost host = ((NavigationHost) this.screen.getParent());
      host.navigate(this.screen.getClass().getName(), intent);
    }
  }
}
