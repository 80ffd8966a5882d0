/*
 * Keeps one overflow button in its ActionMenuView and shows the attached MenuBuilder's items in
 * popups anchored to that button. ActionMenuView sets menuView, calls attach with the menu and
 * then calls setVisible, which adds or removes the button as the menu gains or loses visible
 * items. A tap on the button posts the overflow popup's opening through menuView, and
 * hideOverflowMenu can cancel that post before it runs. A submenu passed to add opens in a second
 * popup that shares the presenter's callback. setSelected closes both popups before telling the
 * callback.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows a menu in an ActionMenuView as an overflow button opening the menu's items in a popup; a
 * submenu picked there opens in its own popup at that button.
 */
public class ActionMenuPresenter implements PageSource {
    private final Context context;
    /** The presenter's id, given by its owner. */
    public int id;
    public PageSource.PageSourceListener callback;
    /** The overflow popup's open, posted and not yet run. */
    public Runnable pendingOverflowOpen;
    /** The open submenu popup. */
    public MenuPopupPresenter2 actionButtonPopup;
    ActionMenuView menuView;
    private MenuBuilder menu;
    private ImageButton overflowButton;
    private MenuPopupPresenter2 overflowPopup;

    public ActionMenuPresenter(Context context) {
        this.context = context;
    }

    public boolean isOverflowShowing() {
        // The null checks let this be asked before any popup presenter or popup has been built; in
        // that case the answer is false.
        return overflowPopup != null && overflowPopup.popup != null && overflowPopup.popup.isShowing();
    }

    /** Posts the opening of the overflow popup; false when it is open or pending, or nothing shows. */
    public boolean showOverflowMenu() {
        // Each check blocks an open: the popup is already showing, an open is already posted, or
        // there is no button, or the button is no longer in the view tree to anchor to.
        if (isOverflowShowing() || pendingOverflowOpen != null || overflowButton == null || overflowButton.getParent() == null) {
            return false;
        }
        // Built on the first open and reused afterwards; attach clears it, so the next open builds
        // one around the new menu.
        if (overflowPopup == null) {
            overflowPopup = new MenuPopupPresenter2(context, menu, overflowButton, true, android.R.attr.actionOverflowMenuStyle);
        }
        pendingOverflowOpen = () -> {
            // Cleared before showing, so a later showOverflowMenu is not blocked by a stale
            // pending value.
            pendingOverflowOpen = null;
            overflowPopup.show();
        };
        // The show is deferred to a later pass of the UI queue. menuView is set by now, because
        // the button only exists after setVisible, which returns early while menuView is null.
        menuView.post(pendingOverflowOpen);
        return true;
    }

    /** Cancels a pending open or closes the open overflow popup; false when there was neither. */
    public boolean hideOverflowMenu() {
        // A pending open takes priority: it is removed from menuView's queue and counts as hidden,
        // and no popup is touched.
        if (pendingOverflowOpen != null && menuView != null) {
            menuView.removeCallbacks(pendingOverflowOpen);
            pendingOverflowOpen = null;
            return true;
        }
        if (isOverflowShowing()) {
            overflowPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void attach(Context context, MenuBuilder menu) {
        this.menu = menu;
        // A new menu drops the old popup presenter, which was built around the previous menu.
        overflowPopup = null;
    }

    /** Expanded action views are the items' own (MenuItemImpl), not this presenter's. */
    @Override
    public boolean canHandle(MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean remove(MenuItemImpl item) {
        return false;
    }

    /** The menu closes: its popups close and the callback hears it. */
    @Override
    public void setSelected(MenuBuilder menu, boolean closeAll) {
        // Closes the overflow popup or its pending open first, then the submenu popup.
        // actionButtonPopup keeps its reference after dismiss.
        hideOverflowMenu();
        if (actionButtonPopup != null) {
            actionButtonPopup.dismiss();
        }
        if (callback != null) {
            callback.setActive(menu, closeAll);
        }
    }

    /** Shows the overflow button while the menu has visible items. */
    @Override
    public void setVisible(boolean cleared) {
        if (menuView == null) {
            return;
        }
        // Visibility depends only on menu.hasVisibleItems(); without a menu the button is removed.
        boolean show = menu != null && menu.hasVisibleItems();
        if (show && overflowButton == null) {
            overflowButton = new ImageButton(context, null, android.R.attr.actionOverflowButtonStyle);
            overflowButton.setOnClickListener(v -> showOverflowMenu());
        }
        // The button is added only while it has no parent, so repeated calls do not add it twice.
        if (show && overflowButton.getParent() == null) {
            menuView.addView(overflowButton);
        } else if (!show && overflowButton != null) {
            // Any open or pending overflow popup is closed before its anchor leaves the view.
            hideOverflowMenu();
            menuView.removeView(overflowButton);
        }
    }

    /** No items are placed as action buttons: every item is in the overflow popup. */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /** Opens the submenu in a popup at the overflow button. */
    @Override
    public boolean add(SubMenuBuilder subMenu) {
        // An empty submenu, or no anchor button, refuses the open and returns false without
        // touching actionButtonPopup.
        if (!subMenu.hasVisibleItems() || overflowButton == null) {
            return false;
        }
        actionButtonPopup = new MenuPopupPresenter2(context, subMenu, overflowButton, false, android.R.attr.popupMenuStyle);
        // The submenu popup reports to the same listener as the presenter.
        actionButtonPopup.callback = callback;
        // If the popup cannot show, the callback is not told, though actionButtonPopup still holds
        // the new popup presenter.
        if (!actionButtonPopup.show()) {
            return false;
        }
        if (callback != null) {
            callback.isActive(subMenu);
        }
        return true;
    }
}
