/*
 * Wraps support menu items and submenus in platform-facing wrappers and caches one wrapper per
 * support object. Repeated calls therefore return the same wrapper instance. Objects of other
 * types are returned unchanged. Both caches are created on first use, and clearCache, removeGroup
 * and removeItem drop entries so that later calls build fresh wrappers.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

abstract class MenuWrapperBase<T> extends BaseWrapper<T> {
    private Map<SubMenuCompat, SubMenu> subMenus;
    private Map<MenuItemImpl, MenuItem> menuItems;
    final Context context;

    MenuWrapperBase(Context context, T data) {
        super(data);
        this.context = context;
    }

    /**
     * Items that are not a MenuItemImpl are returned unchanged and never cached.
     */
    final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof MenuItemImpl)) {
            return menuItem;
        }
        MenuItemImpl supportMenuItem = (MenuItemImpl) menuItem;
        if (this.menuItems == null) {
            this.menuItems = new ListenerMap<>();
        }
        // The lookup uses the same object that is stored as the key below, so a second call with
        // the same item hits the cache.
        MenuItem compatMenu = this.menuItems.get(menuItem);
        if (compatMenu != null) {
            return compatMenu;
        }
        compatMenu = new ActionProviderWrapper(this.context, supportMenuItem);
        this.menuItems.put(supportMenuItem, compatMenu);
        return compatMenu;
    }

    /**
     * Non-SubMenuCompat submenus are returned unchanged and never cached.
     */
    final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SubMenuCompat)) {
            return subMenu;
        }
        SubMenuCompat supportSubMenu = (SubMenuCompat) subMenu;
        if (this.subMenus == null) {
            this.subMenus = new ListenerMap<>();
        }
        SubMenu compatSub = this.subMenus.get(supportSubMenu);
        if (compatSub != null) {
            return compatSub;
        }
        Context context = this.context;
        // Below API 14 this throws before anything is cached, so a later call throws again.
        if (Build.VERSION.SDK_INT < 14) {
            throw new UnsupportedOperationException();
        }
        compatSub = new SubMenuWrapper(context, supportSubMenu);
        this.subMenus.put(supportSubMenu, compatSub);
        return compatSub;
    }

    final void clearCache() {
        if (this.menuItems != null) {
            this.menuItems.clear();
        }
        if (this.subMenus != null) {
            this.subMenus.clear();
        }
    }

    /**
     * Removes every cached wrapper whose item is in the group, using the iterator so the map can
     * change during the walk.
     */
    final void removeGroup(int groupId) {
        if (this.menuItems == null) {
            return;
        }
        Iterator<MenuItemImpl> key = this.menuItems.keySet().iterator();
        while (key.hasNext()) {
            if (groupId == ((MenuItem) key.next()).getGroupId()) {
                key.remove();
            }
        }
    }

    /**
     * Unlike removeGroup, this stops after the first matching id, so only one cached entry is
     * dropped.
     */
    final void removeItem(int id) {
        if (this.menuItems == null) {
            return;
        }
        Iterator<MenuItemImpl> key = this.menuItems.keySet().iterator();
        while (key.hasNext()) {
            if (id == ((MenuItem) key.next()).getItemId()) {
                key.remove();
                return;
            }
        }
    }
}
