/*
 * Forwards a view's click to the owning ChannelSelector's clickListener with the view's Integer
 * tag, doing nothing when no listener is set.
 */
package app.ui;

import android.view.View;

final class TagClickListener implements View.OnClickListener {

	private ChannelSelector owner;

	TagClickListener(ChannelSelector channelSelector) {
		owner = channelSelector;
	}

	@Override
	public final void onClick(View v) {
		if (owner.clickListener != null) {
			owner.clickListener.onItemClick((Integer) v.getTag());
		}
	}

}
