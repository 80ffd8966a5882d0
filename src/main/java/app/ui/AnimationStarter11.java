package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.talvarel.bima.tablet.Main;

public final class AnimationStarter11 implements Runnable {
	/**
	 * Package-visible so the loop task, which receives this instance, can reach the activity.
	 */
	final Main activity;
	private AnimationDrawable animationDrawable;

	public AnimationStarter11(Main activity, AnimationDrawable animationDrawable) {
		super();
		this.activity = activity;
		this.animationDrawable = animationDrawable;
	}

	// Starts the animation and schedules the follow-up task once its full duration has elapsed
	@Override
	public final void run() {
		this.animationDrawable.start();
		long duration = BaseAnimActivity.getAnimationDuration(animationDrawable);
		// View.postDelayed runs the loop task on the UI thread after the full animation duration.
		this.activity.getImageView().postDelayed(new AnimationLoopTask(this), duration);
	}
}
