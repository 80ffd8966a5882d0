/*
 * Interface for a source that is attached to a menu and accepts, removes and adds menu items and
 * submenus.
 */
package app.ui;

import android.content.Context;

import app.ui.SubMenuBuilder;
import app.ui.MenuBuilder;
import app.ui.MenuItemImpl;

public interface PageSource {
    void attach(Context context, MenuBuilder menu);

    boolean canHandle(MenuItemImpl item);

    void setSelected(MenuBuilder menu, boolean selected);

    void setVisible(boolean visible);

    boolean isEmpty();

    boolean remove(MenuItemImpl item);

    boolean add(SubMenuBuilder subMenu);


    /**
     * Listener that reports and sets whether a menu is active.
     */
    public static interface PageSourceListener {
        boolean isActive(MenuBuilder menu);

        void setActive(MenuBuilder menu, boolean active);
    }
}
