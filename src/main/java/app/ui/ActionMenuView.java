/*
 * Hosts the buttons that a single ActionMenuPresenter adds, and ties that presenter to a
 * MenuBuilder. setMenu unhooks the old presenter from the old menu's presenter list, then attaches
 * the new one, registers it weakly on the new menu and lets it build its overflow button. On first
 * use, getMenu creates a menu and a presenter with the callbacks stored by setMenuCallbacks.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/** The toolbar's row of menu buttons; its presenter fills it from the menu shown. */
public class ActionMenuView extends LinearLayout {
    public ActionMenuPresenter presenter;
    /** Room is kept for an overflow button (always so under a presenter, as in the toolbar). */
    public boolean reserveOverflow;
    private MenuBuilder menu;
    private PageSource.PageSourceListener presenterCallback;
    private MenuBuilder.Callback menuCallback;

    public ActionMenuView(Context context) {
        super(context);
    }

    public void setMenuCallbacks(PageSource.PageSourceListener presenterCallback, MenuBuilder.Callback menuCallback) {
        this.presenterCallback = presenterCallback;
        this.menuCallback = menuCallback;
    }

    /** The menu shown; without one, a new menu with its own presenter and the given callbacks. */
    public MenuBuilder getMenu() {
        // Callbacks must be set with setMenuCallbacks before the first getMenu, since the menu and
        // presenter made here copy them only at this point.
        if (menu == null) {
            MenuBuilder created = new MenuBuilder(getContext());
            created.setCallback(menuCallback);
            ActionMenuPresenter created2 = new ActionMenuPresenter(getContext());
            created2.callback = presenterCallback;
            setMenu(created, created2);
        }
        return menu;
    }

    /** Shows the menu through the presenter, which replaces the previous one on the old menu. */
    public void setMenu(MenuBuilder menu, ActionMenuPresenter presenter) {
        // The same pair again changes nothing, and no views are removed.
        if (menu == this.menu && presenter == this.presenter) {
            return;
        }
        if (this.presenter != null) {
            this.presenter.hideOverflowMenu();
            if (this.menu != null) {
                final ActionMenuPresenter old = this.presenter;
                // Matches by identity on the referent; references already cleared by the collector
                // return null and stay in the list.
                this.menu.presenters.removeIf(ref -> ref.get() == old);
            }
        }
        // Drops the old presenter's overflow button so that the new presenter's setVisible can add
        // its own.
        removeAllViews();
        this.menu = menu;
        this.presenter = presenter;
        reserveOverflow = presenter != null;
        if (presenter != null) {
            presenter.menuView = this;
            presenter.attach(getContext(), menu);
            if (menu != null) {
                // Held through a WeakReference, so the menu's list alone does not keep the
                // presenter reachable.
                menu.presenters.add(new WeakReference<PageSource>(presenter));
            }
            // Comes last because setVisible reads menuView and the attached menu to decide whether
            // to show the button.
            presenter.setVisible(true);
        }
    }
}
