/*
 * Adapts a SubMenuCompat to the platform SubMenu interface. Calls that return items or sub-menus
 * send the result through wrapMenuItem or wrapSubMenu, so callers always get platform types. Calls
 * that return nothing or plain values go straight to wrappedObject, and removals update the
 * wrapper cache before the underlying menu.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A SubMenu handing its calls on to one of the app's sub-menus; the items and sub-menus it gives out
 * are the cached wrappers of a MenuWrapperBase, which forgets the ones removed here.
 */
class SubMenuWrapper extends BaseWrapper<SubMenuCompat> implements SubMenu {
    /** The wrappers of this menu's items and sub-menus. */
    private final MenuWrapperBase<SubMenuCompat> wrappers;

    SubMenuWrapper(Context context, SubMenuCompat subMenu) {
        super(subMenu);
        // A helper of its own over the same sub-menu, made as an empty anonymous subclass; its
        // cache lives as long as this wrapper.
        this.wrappers = new MenuWrapperBase<SubMenuCompat>(context, subMenu) {
        };
    }

    @Override
    public MenuItem add(CharSequence title) {
        // The new item is handed out through the cache, not as the compat item itself.
        return wrappers.wrapMenuItem(wrappedObject.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return wrappers.wrapMenuItem(wrappedObject.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return wrappers.wrapMenuItem(wrappedObject.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return wrappers.wrapMenuItem(wrappedObject.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        // Sub-menus come back through wrapSubMenu, so nested menus are wrapped too.
        return wrappers.wrapSubMenu(wrappedObject.addSubMenu(title));
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return wrappers.wrapSubMenu(wrappedObject.addSubMenu(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return wrappers.wrapSubMenu(wrappedObject.addSubMenu(groupId, itemId, order, title));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return wrappers.wrapSubMenu(wrappedObject.addSubMenu(groupId, itemId, order, titleRes));
    }

    /** The items made are handed out wrapped in outSpecificItems. */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        // A scratch array of the same length receives the compat items, because the caller's array
        // must end up holding wrapped ones; with a null out-array none is made and nothing is
        // copied back.
        MenuItem[] items = outSpecificItems != null ? new MenuItem[outSpecificItems.length] : null;
        // count is the number of items added and is returned unchanged; slots the call left empty
        // still pass through wrapMenuItem.
        int count = wrappedObject.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, items);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                outSpecificItems[i] = wrappers.wrapMenuItem(items[i]);
            }
        }
        return count;
    }

    @Override
    public void removeItem(int id) {
        // The cache entry goes first, then the item itself, so no wrapper for the removed id stays
        // cached.
        wrappers.removeItem(id);
        wrappedObject.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        // The same order applies to a whole group.
        wrappers.removeGroup(groupId);
        wrappedObject.removeGroup(groupId);
    }

    @Override
    public void clear() {
        // clear empties the whole cache too, since every item is gone.
        wrappers.clearCache();
        wrappedObject.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // Group state, counts and shortcut handling return no items, so they pass straight
        // through.
        wrappedObject.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        wrappedObject.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        wrappedObject.setGroupEnabled(group, enabled);
    }

    @Override
    public boolean hasVisibleItems() {
        return wrappedObject.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        // Lookups are wrapped as well, so an item reached by add, findItem or getItem goes through
        // the one cache.
        return wrappers.wrapMenuItem(wrappedObject.findItem(id));
    }

    @Override
    public int size() {
        return wrappedObject.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return wrappers.wrapMenuItem(wrappedObject.getItem(index));
    }

    @Override
    public void close() {
        wrappedObject.close();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return wrappedObject.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return wrappedObject.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return wrappedObject.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        wrappedObject.setQwertyMode(isQwerty);
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        // Header and icon setters return this wrapper rather than the compat sub-menu's result, so
        // chained calls keep the platform type.
        wrappedObject.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        wrappedObject.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        wrappedObject.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        wrappedObject.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        wrappedObject.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        wrappedObject.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        // setIcon is passed on as is; the compat sub-menu decides what the icon applies to.
        wrappedObject.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        wrappedObject.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // getItem() with no index is the item that opens this sub-menu in its parent, also wrapped
        // through the cache.
        return wrappers.wrapMenuItem(wrappedObject.getItem());
    }
}
