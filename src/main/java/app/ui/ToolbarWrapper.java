/*
 * Declares the toolbar operations callers use: showing, hiding and querying the overflow menu,
 * expanded action views, popup dismissal, menu and window callbacks, icon and window title.
 */
package app.ui;

import android.view.Menu;
import android.view.Window;

public interface ToolbarWrapper {
	boolean canShowOverflowMenu();

	void dismissPopupMenus();

	boolean hasExpandedActionView();

	boolean hideOverflowMenu();

	boolean isOverflowMenuShowing();

	void setIcon(int resId);

	void setMenu(Menu menu, PageSource.PageSourceListener cb);

	void setMenuPrepared();

	void setWindowCallback(Window.Callback cb);

	void setWindowTitle(CharSequence title);

	boolean showOverflowMenu();
}
