/*
 * Wraps an AnimationDrawable in a Runnable so the animation can be handed off and started later,
 * at the moment run executes.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter4 implements Runnable {
	private AnimatedScreen owner;
	private AnimationDrawable animation;
	AnimationStarter4(AnimatedScreen animatedScreen, AnimationDrawable animationDrawable) {
		owner = animatedScreen;
		animation = animationDrawable;
	}

	@Override
	public final void run() {
		animation.start();
	}
}
