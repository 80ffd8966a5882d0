package app.ui;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the animation when run, so it can be posted to a view's message queue.
 */
public final class AnimationStarter implements Runnable {

	private AnimationDrawable animation;
	private SpecialPackageActivity target;
	
	public AnimationStarter(SpecialPackageActivity target, AnimationDrawable animation) {
		this.target = target;
		this.animation = animation;
	}

	@Override
	public final void run() {	
		
		animation.start();
		
	}
	
}
