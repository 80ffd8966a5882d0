/*
 * Item-click listener for a list-detail screen. It logs the clicked item's href, and for items
 * whose href is exactly "#vas" it has the parent NavigationHost open VasActivity.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

final class VasItemSelectListener implements ChannelSelector.ItemClickListener {
    private ListDetailActivity container;

    VasItemSelectListener(ListDetailActivity c) {
        this.container = c;
    }

    @Override
    public final void onItemClick(int position) {
        ListItem item;
        String info;

        item = container.items.get(position);
        info = item.href;

        if (AppFlags.animationsEnabled) {
            Log.i("VasContainer".getClass().getName().toString(), String.valueOf(info));
        }

        System.out.println(" robin HREF = " + item.href);
        // The match is case-sensitive, and any other href does nothing beyond logging. The intent
        // carries the item's id under "id" and its packageId under the key "#vas".
        if ((item != null) && item.href.equals("#vas")) {
            Intent intent = new Intent(container, VasActivity.class);
            intent.putExtra("id", container.items.get(position).id);
            intent.putExtra("#vas", container.items.get(position).packageId);
            ((NavigationHost)container.getParent()).navigate(container.getClass().getName(), intent);
        }
    }
}
