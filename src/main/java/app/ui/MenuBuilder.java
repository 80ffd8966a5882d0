/*
 * Implements Menu over one items list kept sorted by each item's order value, with a visible-items
 * cache rebuilt lazily while dirty. Every structural change goes through onItemsChanged, which
 * marks the cache stale and signals each presenter still alive. Running an item, whether by id, by
 * shortcut or from a presenter, funnels into performItem. performItem invokes the item, opens its
 * submenu through presenters and decides whether to close the menu; close then notifies every
 * presenter in turn.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu kept in order of its items' order values. The presenters showing it are held weakly and
 * told when items change and when the menu closes.
 */
public class MenuBuilder implements Menu {
    /** A menu view that performs the item the user picked. */
    public interface Presenter {
        boolean handleItem(MenuItemImpl item);
    }

    /** Told of the items picked in this menu and of menu mode changes. */
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    final Context context;
    Callback callback;
    /** The show-as-action flags each new item starts with. */
    int defaultShowAsAction;
    final ArrayList<MenuItemImpl> items = new ArrayList<>();
    /** Visible items, rebuilt by refreshItems while dirty. */
    final ArrayList<MenuItemImpl> visibleItems = new ArrayList<>();
    /**
     * Weak references; cleared ones are dropped by onItemsChanged and close.
     */
    final ArrayList<WeakReference<PageSource>> presenters = new ArrayList<>();
    /**
     * Starts true so the first getVisibleItems builds the cache.
     */
    boolean dirty = true;
    /** True while close runs. */
    boolean closing;
    /**
     * The item whose action view is expanded; clear collapses it before dropping the items.
     */
    MenuItemImpl expandedItem;
    CharSequence title;
    Drawable icon;
    View headerView;
    /**
     * Chooses alphabetic over numeric shortcuts in findShortcut.
     */
    private boolean qwertyMode;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    final void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once while the cache is current; otherwise it rebuilds the cache from items in
     * their sorted order.
     */
    final void refreshItems() {
        if (!dirty) {
            return;
        }
        visibleItems.clear();
        for (MenuItemImpl item : items) {
            if (item.isVisible()) {
                visibleItems.add(item);
            }
        }
        dirty = false;
    }

    final ArrayList<MenuItemImpl> getVisibleItems() {
        refreshItems();
        return visibleItems;
    }

    /** Marks the item lists stale and has every live presenter refresh; dead ones are dropped. */
    final void onItemsChanged() {
        dirty = true;
        // Walks backwards so removing a dead reference doesn't skip the next one.
        for (int i = presenters.size() - 1; i >= 0; i--) {
            PageSource presenter = presenters.get(i).get();
            if (presenter == null) {
                presenters.remove(i);
            } else {
                presenter.setVisible(true);
            }
        }
    }

    /**
     * Runs the item: its click listener or intent, or opens its submenu in the given presenter (in
     * every presenter when null). The menu closes unless a submenu opened or flags hold
     * FLAG_PERFORM_NO_CLOSE.
     */
    final boolean performItem(MenuItem menuItem, PageSource presenter, int flags) {
        MenuItemImpl item = (MenuItemImpl) menuItem;
        // A null item (for example, when findItem found no such id) or a disabled one does nothing
        // and returns false.
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean invoked = item.invoke();
        if (item.hasSubMenu()) {
            boolean opened = false;
            if (presenter != null) {
                opened = presenter.add(item.subMenu);
            } else {
                // Iterates a copy, and stops asking once one presenter has opened the submenu.
                for (WeakReference<PageSource> ref : new ArrayList<>(presenters)) {
                    PageSource p = ref.get();
                    if (p != null && !opened) {
                        opened = p.add(item.subMenu);
                    }
                }
            }
            // An item with a submenu counts as handled if its own action or the opening of its
            // submenu did something. Only when neither did is the whole menu closed, and
            // FLAG_PERFORM_NO_CLOSE isn't consulted on this path.
            invoked |= opened;
            if (!invoked) {
                close(true);
            }
        } else if ((flags & FLAG_PERFORM_NO_CLOSE) == 0) {
            close(true);
        }
        return invoked;
    }

    /** Tells every presenter the menu closes; closeAll also closes the menus above it. */
    final void close(boolean closeAll) {
        closing = true;
        // Iterates a copy because dead references are removed from presenters during the loop.
        for (WeakReference<PageSource> ref : new ArrayList<>(presenters)) {
            PageSource presenter = ref.get();
            if (presenter == null) {
                presenters.remove(ref);
            } else {
                presenter.setSelected(this, closeAll);
            }
        }
        // closing is true only for the duration of the loop, so code running inside setSelected
        // sees it as true.
        closing = false;
    }

    private MenuItemImpl addItem(int groupId, int id, int order, CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(this, groupId, id, order, title);
        item.setShowAsAction(defaultShowAsAction);
        int index = items.size();
        // Inserts after every item with an equal or lower order, so items with equal orders keep
        // insertion order. For example, orders [0, 0, 2] plus a new item of order 1 give index 2.
        while (index > 0 && items.get(index - 1).getOrder() > order) {
            index--;
        }
        items.add(index, item);
        onItemsChanged();
        return item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        // Menu.NONE is 0, so such items take group 0, id 0 and order 0 and sort before any
        // positive order.
        return addItem(NONE, NONE, NONE, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return addItem(NONE, NONE, NONE, context.getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addItem(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return addItem(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return addSubMenu(NONE, NONE, NONE, title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return addSubMenu(NONE, NONE, NONE, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuItemImpl item = addItem(groupId, itemId, order, title);
        // The submenu's item is added to this menu first, then linked to a new SubMenuBuilder that
        // takes the same title.
        SubMenuBuilder subMenu = new SubMenuBuilder(context, this, item);
        subMenu.title = title;
        item.subMenu = subMenu;
        return subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return addSubMenu(groupId, itemId, order, context.getString(titleRes));
    }

    /** Adds one item per activity answering the intent, each starting that activity. */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        PackageManager pm = context.getPackageManager();
        // The query always passes 0 as its flags; a null result counts as zero matches.
        List<ResolveInfo> found = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
        int count = found != null ? found.size() : 0;
        if ((flags & FLAG_APPEND_TO_GROUP) == 0) {
            // Without FLAG_APPEND_TO_GROUP, the group's earlier items are replaced by the new
            // ones.
            removeGroup(groupId);
        }
        for (int i = 0; i < count; i++) {
            ResolveInfo ri = found.get(i);
            // A specificIndex below 0 means the match came from the generic intent. Otherwise the
            // matching entry of specifics is copied, and its item is reported in outSpecificItems.
            Intent target = new Intent(ri.specificIndex < 0 ? intent : specifics[ri.specificIndex]);
            // Setting the component makes each item start exactly the resolved activity.
            target.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
            MenuItem item = add(groupId, itemId, order, ri.loadLabel(pm)).setIcon(ri.loadIcon(pm)).setIntent(target);
            if (outSpecificItems != null && ri.specificIndex >= 0) {
                outSpecificItems[ri.specificIndex] = item;
            }
        }
        // Returns the number of matched activities, which is also the number of items added.
        return count;
    }

    @Override
    public void removeItem(int id) {
        // Removes only the first item with the id; later duplicates stay.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == id) {
                items.remove(i);
                onItemsChanged();
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        boolean removed = false;
        // Walks backwards so removals don't shift unvisited items, and onItemsChanged fires once,
        // only if something was removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getGroupId() == groupId) {
                items.remove(i);
                removed = true;
            }
        }
        if (removed) {
            onItemsChanged();
        }
    }

    @Override
    public void clear() {
        if (expandedItem != null) {
            expandedItem.collapseActionView();
        }
        items.clear();
        onItemsChanged();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // Unlike setGroupVisible, this method and setGroupEnabled don't call onItemsChanged,
        // because they don't change which items are visible.
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) {
                item.exclusive = exclusive;
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) {
                // Sets the field directly, then onItemsChanged makes the visible list rebuild on
                // next use; it runs even if no item is in the group.
                item.visible = visible;
            }
        }
        onItemsChanged();
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        // Scans items directly rather than the visible cache, so the answer is correct even while
        // the cache is dirty.
        for (MenuItemImpl item : items) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Searches this menu and then its submenus. */
    @Override
    public MenuItem findItem(int id) {
        // Depth-first: an item's submenu is searched before the items after it in this menu.
        for (MenuItemImpl item : items) {
            if (item.getItemId() == id) {
                return item;
            }
            if (item.hasSubMenu()) {
                MenuItem found = item.subMenu.findItem(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        // The index counts every item, hidden ones included, in sorted order.
        return items.get(index);
    }

    @Override
    public void close() {
        close(true);
    }

    /** The enabled item whose shortcut (letter in qwerty mode, else digit) the key types. */
    private MenuItemImpl findShortcut(int keyCode, KeyEvent event) {
        // getUnicodeChar is 0 for keys that type no character, such as arrows, so those never
        // match.
        char typed = Character.toLowerCase((char) event.getUnicodeChar());
        if (typed == 0) {
            return null;
        }
        for (MenuItemImpl item : items) {
            char shortcut = qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
            // Matching ignores case and returns the first enabled item in order.
            if (shortcut != 0 && Character.toLowerCase(shortcut) == typed && item.isEnabled()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        MenuItemImpl item = findShortcut(keyCode, event);
        // A null presenter lets performItem try every presenter for a submenu.
        return item != null && performItem(item, null, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findShortcut(keyCode, event) != null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // An unknown id gives null from findItem, and performItem answers that with false.
        return performItem(findItem(id), null, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        qwertyMode = isQwerty;
        // Counts as an item change, so presenters are refreshed.
        onItemsChanged();
    }
}
