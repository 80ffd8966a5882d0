/*
 * Animation-end handler that hides and empties the controller's view and detaches its callback
 * once a hide animation finishes.
 */
package app.ui;

import android.view.View;

class HideViewListener extends AnimatorAdapter
{

	final ActionModeHost.DialogHolder host;
	
	HideViewListener(ActionModeHost.DialogHolder holder)
	{
		host = holder;
	}
	
	@Override
	public void onAnimationEnd(View dialog)
	{
		host.controller.view.setVisibility(View.GONE);
		// Without a dialog the view sits in a parent view, whose insets are requested again now
		// that this view is gone.
		if(host.controller.dialog != null)
			host.controller.dialog.dismiss();
		else if(host.controller.view.getParent() instanceof View)
			ViewCompat.requestApplyInsets((View)host.controller.view.getParent());
		host.controller.view.removeAllViews();
		// The listener is cleared before the callback reference is dropped.
		host.controller.callback.setListener(null);
		host.controller.callback = null;
	}

}
