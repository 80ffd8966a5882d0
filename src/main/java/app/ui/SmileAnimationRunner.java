/*
 * Runnable that logs a start message when animations are enabled. It then posts an
 * AnimationStarter13, built from the same screen and animation, to the target's image view, which
 * must be non-null.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

public final class SmileAnimationRunner implements Runnable {

	private AnimationDrawable animation;
	private SpecialPackageActivity target;
	
	public SmileAnimationRunner(SpecialPackageActivity target, AnimationDrawable animation) {
		this.target = target;
		this.animation = animation;
	}

	@Override
	public final void run() {	
		if (AppFlags.animationsEnabled) Log.i(target.getClass().getName(), "startAnimPaketSmile");
		target.getImageView().post(new AnimationStarter13(target, animation));
	}
	
}
