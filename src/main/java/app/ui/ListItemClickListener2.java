/*
 * Handles taps in ItemListActivity's list by reading the tapped item's href and choosing a
 * destination. Most hrefs build an Intent that carries the item's id and name and hand it to the
 * parent activity, cast to NavigationHost, together with the current activity's class name. Three
 * hrefs instead show a dialog and start a request whose result arrives later through a listener.
 * An href that matches no branch does nothing.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

final class ListItemClickListener2 implements ChannelSelector.ChannelSelectorListener
{
  /**
   * The activity supplies the item list, the dialogs and the parent used for navigation.
   */
  private ItemListActivity fragment;

  ListItemClickListener2(ItemListActivity fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(int position)
  {
    // Position indexes fragment.items directly, so it must lie inside the list bounds or get
    // throws.
    ListItem itemClicked = fragment.items.get(position);

    String href = itemClicked.href;

    if (AppConfig.animationsEnabled)
      Log.i("ReloadContainer".getClass().getName().toString(), String.valueOf(href));

    System.out.println(" jordan HREF = " + itemClicked.href);

    if (itemClicked != null) {

      // check if we should display the package detail directly
      if (itemClicked.href.equals("#package_data")) {
        // Each navigation branch repeats one pattern: id and name extras, then navigate through
        // the parent. The parent must implement NavigationHost or the cast throws.
        Intent intent = new Intent(fragment, PackageDetailActivity2.class);
        intent.putExtra("id", fragment.items.get(position).id);
        intent.putExtra("#package", fragment.items.get(position).name);

        NavigationHost navigationHost = (NavigationHost) fragment.getParent();
        navigationHost.navigate(fragment.getClass().getName(), intent);

      }
      // check if we should display a list directly
      else if (itemClicked.href.equals("#hybrid")) {
        Intent intent = new Intent(fragment, ItemListActivity2.class);
        intent.putExtra("id", fragment.items.get(position).id);
        // This branch alone sends the name under IntentKeys.title rather than the "#package" key.
        intent.putExtra(IntentKeys.title, fragment.items.get(position).name);

        NavigationHost navigationHost = (NavigationHost) fragment.getParent();
        navigationHost.navigate(fragment.getClass().getName(), intent);
      }
      // refer to List item payasgo
      else if (itemClicked.href.equals("#payasgo")) {
        Intent intent = new Intent(fragment, AnimatedScreen.class);
        intent.putExtra("id", fragment.items.get(position).id);
        intent.putExtra("#package", fragment.items.get(position).name);

        NavigationHost navigationHost = (NavigationHost) fragment.getParent();
        navigationHost.navigate(fragment.getClass().getName(), intent);
      }
      // check if special package, then request the recommendations
      else if (itemClicked.href.equals("#special_package")) {
        // The dialog is shown first, then a listener bound to this position is registered with
        // RequestBuilder before the recommendation request is sent.
        fragment.showErrorDialog();
        RequestBuilder.getInstance(fragment.new ItemActionListener(position));
        RequestBuilder.sendRequest(RequestTypes.PACKAGE_RECOMMENDATION_URL);
      }
      // check if reload stuff
      else if (itemClicked.href.equals("#reload")) {
        Intent intent = new Intent(fragment, PackageDetailActivity.class);
        intent.putExtra("id", fragment.items.get(position).id);
        intent.putExtra("#package", fragment.items.get(position).name);

        NavigationHost navigationHost = (NavigationHost) fragment.getParent();
        navigationHost.navigate(fragment.getClass().getName(), intent);
      }
      // check if is trims
      else if (itemClicked.href.equals("#trims")) {
        fragment.showErrorDialog();
        // Trims and call-plan taps show the same dialog and pass the whole item to a static
        // request helper on ItemListActivity instead of navigating.
        ItemListActivity.requestTrimsCheck(fragment, fragment.items.get(position));
      }
      // check if callplan
      else if (itemClicked.href.equals("#call_plan")) {
        fragment.showErrorDialog();
        ItemListActivity.requestCallPlan(fragment, fragment.items.get(position));
      }
      else if (itemClicked.href.equals("#credit_limit")) {
        // ChoiceDialog is opened through the same navigation path as a full screen, with the same
        // id and name extras.
        Intent intent = new Intent(fragment, ChoiceDialog.class);
        intent.putExtra("id", fragment.items.get(position).id);
        intent.putExtra("#package", fragment.items.get(position).name);
        
        NavigationHost navigationHost = (NavigationHost) fragment.getParent();
        navigationHost.navigate(fragment.getClass().getName(), intent);
      }
      else if (itemClicked.href.equals("#payment")) {
        System.out.println("Morgan cetak HREF :" +itemClicked.href);
        // Payment taps open PaymentStepActivity with the same id and name extras as the other
        // screens.
        Intent intent = new Intent(fragment, PaymentStepActivity.class);
        intent.putExtra("id", fragment.items.get(position).id);
        intent.putExtra("#package", fragment.items.get(position).name);
        
        NavigationHost navigationHost = (NavigationHost) fragment.getParent();
        navigationHost.navigate(fragment.getClass().getName(), intent);
      }
      
    }
  }
  
  
}
