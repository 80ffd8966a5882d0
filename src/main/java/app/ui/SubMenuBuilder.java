/*
 * A MenuBuilder that belongs to one item of a parent menu. The header setters store a title, icon
 * or view in the inherited fields and call onItemsChanged so the shown menu rebuilds, while
 * setIcon and getItem act on the owning item instead.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** The menu opened by one item of a parent menu; its header is the title, icon or view shown above it. */
public class SubMenuBuilder extends MenuBuilder implements SubMenu {
    final MenuBuilder parent;
    final MenuItemImpl item;

    SubMenuBuilder(Context context, MenuBuilder parent, MenuItemImpl item) {
        super(context);
        this.parent = parent;
        this.item = item;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        // The resource variants resolve the value and then call the CharSequence or Drawable
        // overload, so both paths refresh the menu.
        return setHeaderTitle(context.getString(titleRes));
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        this.title = title;
        onItemsChanged();
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        return setHeaderIcon(context.getResources().getDrawable(iconRes));
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.icon = icon;
        onItemsChanged();
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.headerView = view;
        onItemsChanged();
        return this;
    }

    @Override
    public void clearHeader() {
        // All three header parts are cleared before a single onItemsChanged, so the menu rebuilds
        // only once.
        title = null;
        icon = null;
        headerView = null;
        onItemsChanged();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        // The icon goes to the parent's item that opens this sub-menu, not to the header, and no
        // onItemsChanged is called here.
        item.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        item.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        return item;
    }
}
