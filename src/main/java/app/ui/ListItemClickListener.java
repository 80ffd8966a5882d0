/*
 * Forwards an item click in the drop-down list to the holder's popup, then closes the holder.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.ui.DropDownPopup.DropDownListener;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final DropDownListener holder;
    final DropDownPopup popup;

    ListItemClickListener(DropDownListener holder, DropDownPopup popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is set before the click is forwarded, so a listener sees the new position.
        // The item id comes from the holder's adapter, and the holder is dismissed even when no
        // listener is set.
        holder.popup.setSelection(position);
        if (holder.popup.getOnItemClickListener() != null) {
            holder.popup.performItemClick(view, position, holder.adapter.getItemId(position));
        }
        holder.dismiss();
    }
}
