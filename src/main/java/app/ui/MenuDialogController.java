/*
 * Runs a menu shown inside a dialog, routing the dialog's key presses, item clicks and dismissal
 * to the submenu and its presenter. Menu and back presses are tracked through the window's key
 * dispatcher state, so the menu closes when the key is released. Other keys go to the menu's
 * shortcuts. The dialog and adapter fields are set outside the constructor and are dereferenced
 * without checks in onKey, onDismiss and onClick, so they must be set before those callbacks run.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogController implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
		DialogInterface.OnDismissListener, PageSource.PageSourceListener {
	MenuPopupPresenter adapter;

	AlertDialog2 dialog;

	SubMenuBuilder callback;

	public MenuDialogController(SubMenuBuilder subMenu) {
		callback = subMenu;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
		// Menu and back keys: track the press, close the menu when it is released
		if (i == KeyEvent.KEYCODE_MENU || i == KeyEvent.KEYCODE_BACK) {
			// Only the first down event, with repeat count 0, starts tracking; repeated down
			// events fall through to the shortcut lookup.
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
				Window window = dialog.getWindow();
				if (window != null) {
					View decorView = window.getDecorView();
					if (decorView != null) {
						KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
						if (keyDispatcherState != null) {
							keyDispatcherState.startTracking(keyEvent, this);
							return true;
						}
					}
				}
			} else if (keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
				Window window2 = dialog.getWindow();
				if (window2 != null) {
					View decorView2 = window2.getDecorView();
					if (decorView2 != null) {
						KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
						// A release that was tracked and not canceled closes the whole menu and
						// dismisses the dialog. Untracked releases fall through.
						if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
							callback.close(true);
							dialogInterface.dismiss();
							return true;
						}
					}
				}
			}
		}
		// Any key not consumed above is offered to the menu as a shortcut with flags 0.
		return callback.performShortcut(i, keyEvent, 0);
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		adapter.setSelected(callback, true);
	}

	@Override
	public final void setActive(MenuBuilder m, boolean all) {
		// Dismisses when every menu is being closed or when m is this dialog's own menu, compared
		// by identity; it is a no-op before a dialog exists.
		if ((all || m == callback) && dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public final boolean isActive(MenuBuilder m) {
		return false;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		MenuBuilder menuBuilder = callback;
		MenuPopupPresenter presenter = adapter;
		// Creates the presenter's item adapter lazily, so that getItem can map the clicked
		// position to a menu item.
		if (presenter.menuAdapter == null) {
			presenter.menuAdapter = presenter.new MenuAdapter();
		}
		MenuItemImpl menuItemImpl = (MenuItemImpl) presenter.menuAdapter.getItem(which);
		menuBuilder.performItem(menuItemImpl, null, 0);
	}
}
