/*
 * Contract for a host that exposes a Toolbar and its context and controls its menus, popups,
 * overflow menu, action view, title, icon, logo, progress and visibility. It also accepts window
 * and menu callbacks and returns an ItemAnimation for a visibility change.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;
import android.view.Menu;
import android.view.Window;

public interface ToolbarHost {
    void collapseActionView();

    void collapseMenus();

    void dismissMenuPopups();

    void dismissPopups();

    boolean canShowOverflowMenu();

    boolean hasExpandedActionView();

    boolean isOverflowMenuShowing();

    void expandLayout();

    Context getContext();

    int getDisplayOptions();

    Menu getMenuHost();

    Toolbar getToolbar();

    void hideOverflowMenu();

    boolean isLoading();

    void setIcon(int i);

    void setLogo(Drawable drawable);

    void setMenu(Menu menu, PageSource.PageSourceListener pageSourceListener);

    /**
     * Takes a PageSource listener and a MenuBuilder.Callback together, in that order.
     */
    void setMenuCallbacks(PageSource.PageSourceListener menuBuilderCallback, MenuBuilder.Callback menuItemSelectCallback);

    void setProgress(int i);

    void setTitle(CharSequence charSequence);

    void setVisibility(int i);

    void setWindowCallback(Window.Callback callback);

    boolean showOverflowMenu();

    boolean hasIcon();

    void saveState();

    ItemAnimation animateToVisibility(int i, long j);
}
