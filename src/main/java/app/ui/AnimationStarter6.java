/*
 * Runnable whose run() starts the given AnimationDrawable, also holding a BannerAnimationListener
 * reference.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter6 implements Runnable {
	private BannerAnimationListener owner; private AnimationDrawable animation;
	
	AnimationStarter6(BannerAnimationListener owner,AnimationDrawable animation){
		this.owner = owner;
		this.animation = animation;
	}
	@Override public final void run() {
		 this.animation.start();
	}
}
