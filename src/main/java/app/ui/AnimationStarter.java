/*
 * Runnable that starts the stored frame animation when run. The screen passed to either
 * constructor is kept, but run reads only the animation, which must be non-null.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

public final class AnimationStarter implements Runnable {

	private AnimationDrawable animation;
	private SpecialPackageActivity target;
	private BaseAnimActivity activity;
	
	public AnimationStarter(SpecialPackageActivity target, AnimationDrawable animation) {
		this.target = target;
		this.animation = animation;
	}

	AnimationStarter(BaseAnimActivity baseAnimActivity, AnimationDrawable animationDrawable) {
		this.activity = baseAnimActivity;
		this.animation = animationDrawable;
	}

	@Override
	public final void run() {	
		
		animation.start();
		
	}
	
}
