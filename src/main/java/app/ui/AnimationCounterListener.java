/*
 * Merges one animation per owner item into a single start and end for the owner's listener. The
 * first start is forwarded. The end is forwarded once the count of ends reaches
 * owner.items.size().
 */
package app.ui;

import android.view.View;

class AnimationCounterListener extends AnimatorAdapter {
	// Fields
	final AnimationOwner owner;
	private boolean finished = false;
	private int endCount = 0;

	// Constructors
	AnimationCounterListener(AnimationOwner owner) {
		super();
		this.owner = owner;
	}

	// Methods
	void reset() {
		this.endCount = 0;
		this.finished = false;
		this.owner.resetAnimations();
	}

	// Handlers
	@Override
	public void onAnimationStart(View view) {
		if (this.finished) {
			return;
		}
		this.finished = true;
		if (this.owner.listener != null) {
			this.owner.listener.onAnimationStart(null);
		}
	}

	@Override
	public void onAnimationEnd(View view) {
		this.endCount++;
		// With three items, the third end is forwarded and the cycle resets. With no items the
		// count never matches.
		if (this.endCount == this.owner.items.size()) {
			if (this.owner.listener != null) {
				this.owner.listener.onAnimationEnd(null);
			}
			this.reset();
		}
	}
}
