/*
 * Swipe callback bound to a view that exposes a dropdown listener as its behavior. On tap it shows
 * the adapter's popup if the popup is not already showing, and always reports the tap as handled.
 */
package app.ui;

import android.view.View;

class ItemViewHolder extends SwipeBehavior.SwipeCallback
{
    final DropDownPopup.DropDownListener item;
    final DropDownPopup adapter;

    ItemViewHolder(DropDownPopup adapter, View view, DropDownPopup.DropDownListener item) {
        super(view);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public SwipeBehavior getBehavior() {
        return this.item;
    }

    @Override
    public boolean onTap() {
        if(!this.adapter.popup.isShowing()) {
            this.adapter.popup.show();
        }

        return true;
    }
}
