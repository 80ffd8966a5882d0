/*
 * Turns a click into the selection of a home menu item on the owner's window callback, sent only
 * when a callback exists and the menu is prepared.
 */
package app.ui;

import android.view.View;

final class MenuClickListener implements View.OnClickListener
{
final MenuItemImpl popupMenu;
final ToolbarWrapper2 owner;
	
	MenuClickListener(final ToolbarWrapper2 owner) {
        this.owner = owner;
        // Built once, so every click hands the callback the same item.
        this.popupMenu = new MenuItemImpl(new MenuBuilder(this.owner.toolbar.getContext()), 0, android.R.id.home, 0, this.owner.title);
    }
 
 
    @Override
    public final void onClick(final View view) {
        if (this.owner.windowCallback != null && this.owner.menuPrepared) {
            this.owner.windowCallback.onMenuItemSelected(0, this.popupMenu);
        }
    }
}
