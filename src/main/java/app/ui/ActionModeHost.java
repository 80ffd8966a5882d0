/*
 * Holds the action-mode bar view, its popup and the fade animation currently running on it.
 * computeInset moves the bar under the status bar while it is shown and tells the caller how much
 * top inset remains. DialogHolder passes action-mode callbacks through. When the mode is
 * destroyed, it replaces any running fade with a fade to transparent that ends in a
 * HideViewListener.
 */
package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Owner of the window's action-mode bar: the bar view, the popup that shows it when it is not
 * inline, and the fade running on it.
 */
class ActionModeHost {
	ViewGroup view;
	PopupWindow dialog;
	ItemAnimation callback;

	/**
	 * Moves a shown bar below the status bar and reports the top inset left for the content: 0
	 * once the bar has taken it, else the inset unchanged.
	 */
	int computeInset(int insetTop) {
		if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
			return insetTop;
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// Example: insetTop 48 with the bar shown sets topMargin to 48 and returns 0; with the bar
		// hidden, topMargin goes back to 0 and 48 is returned.
		int margin = view.isShown() ? insetTop : 0;
		// Layout params are reapplied only when the margin actually changes, so an unchanged inset
		// does not request a new layout.
		if (lp.topMargin != margin) {
			lp.topMargin = margin;
			view.setLayoutParams(lp);
		}
		return view.isShown() ? 0 : insetTop;
	}

	/**
	 * Wraps the callback of an action mode shown in the host's bar: calls go on to it, and when the
	 * mode ends the bar fades out and HideViewListener hides it.
	 */
	static class DialogHolder implements ActionMode.Callback {
		final ActionModeHost controller;
		private final ActionMode.Callback wrapped;

		DialogHolder(ActionModeHost controller, ActionMode.Callback wrapped) {
			this.controller = controller;
			this.wrapped = wrapped;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			return wrapped.onCreateActionMode(mode, menu);
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return wrapped.onPrepareActionMode(mode, menu);
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return wrapped.onActionItemClicked(mode, item);
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// The wrapped callback always hears of the destroy first, even when there is no bar to
			// fade.
			wrapped.onDestroyActionMode(mode);
			if (controller.view == null)
				return;
			// Cancelling the previous animation keeps two fades from running on the bar at once.
			if (controller.callback != null)
				controller.callback.cancel();
			controller.callback = ViewCompat.getViewPropertyAnimatorCompat(controller.view).alpha(0f);
			controller.callback.setListener(new HideViewListener(this));
		}
	}
}
