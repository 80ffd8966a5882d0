/*
 * Extends the framework android.widget.Toolbar, so layout, measuring and drawing are the
 * platform's; the support library's Toolbar instead extends ViewGroup and lays out its own title,
 * subtitle, navigation and menu views.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import app.ui.ActionMenuPresenter;
import app.ui.ActionMenuView;
import app.ui.MenuBuilder;
import app.ui.PageSource;

/**
 * Stand-in for the support library's Toolbar (served only as an AAR; app.ui.ToolbarWrapper2 reads its
 * members): the framework android.widget.Toolbar, with those members holding its title,
 * subtitle and navigation button, and showing the app's own menu (app.ui.MenuBuilder) in an
 * app.ui.ActionMenuView at its end.
 */
public class Toolbar extends android.widget.Toolbar {
    /** The title and subtitle shown (also set while the framework constructor reads the attributes). */
    public CharSequence title;
    public CharSequence subtitle;
    /** The navigation button, once the framework has made it. */
    public ImageButton navButtonView;
    /** The menu shown; it records the item whose action view is expanded. */
    public MenuBuilder menu;
    /** The menu view, made on first need. */
    public ActionMenuView menuView;
    private PageSource.PageSourceListener presenterCallback;
    private MenuBuilder.Callback menuCallback;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        this.subtitle = subtitle;
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(icon);
        navButtonView = (ImageButton) getNavigationView();
    }

    @Override
    public void setNavigationContentDescription(CharSequence description) {
        super.setNavigationContentDescription(description);
        navButtonView = (ImageButton) getNavigationView();
    }

    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        super.setNavigationOnClickListener(listener);
        navButtonView = (ImageButton) getNavigationView();
    }

    private void ensureMenuView() {
        if (menuView == null) {
            menuView = new ActionMenuView(getContext());
            menuView.setMenuCallbacks(presenterCallback, menuCallback);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        }
    }

    /** Makes the menu view and a menu for it when none is shown yet. */
    public void ensureMenu() {
        ensureMenuView();
        menu = menuView.getMenu();
    }

    /** Shows the menu through the presenter (a null menu clears the menu view). */
    public void setMenu(MenuBuilder menu, ActionMenuPresenter presenter) {
        if (menu == null && menuView == null) {
            return;
        }
        ensureMenuView();
        menuView.setMenu(menu, presenter);
        this.menu = menu;
    }

    /** Callbacks for the menu and presenter the menu view makes itself. */
    public void setMenuCallbacks(PageSource.PageSourceListener presenterCallback, MenuBuilder.Callback menuCallback) {
        this.presenterCallback = presenterCallback;
        this.menuCallback = menuCallback;
        if (menuView != null) {
            menuView.setMenuCallbacks(presenterCallback, menuCallback);
        }
    }

    /** True while an item of the menu shows its expanded action view. */
    public boolean hasExpandedActionView() {
        // This scans the menu's items, while the support library's Toolbar asks its expanded-menu
        // presenter whether it holds a current expanded item.
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isActionViewExpanded()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True while the menu's overflow popup is open. */
    public boolean isOverflowMenuShowing() {
        return menuView != null && menuView.presenter != null && menuView.presenter.isOverflowShowing();
    }
}
