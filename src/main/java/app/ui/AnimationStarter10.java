/*
 * Runnable that starts a frame animation, schedules an InvokeTask on the owner's image view for
 * when the drawable's total duration has elapsed, then sends action code FOUR to the owner's
 * animTarget if one is set.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter10 implements Runnable{
	private AnimationDrawable drawable;
	
	final AnimationStateListener host;
	
	AnimationStarter10(AnimationStateListener host, AnimationDrawable drawable){
		this.host = host;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		this.drawable.start();
		final InvokeTask task = new InvokeTask(this);
		this.host.owner.getImageView().postDelayed(task, BaseAnimActivity.getTotalDuration(this.drawable));
		
		if (this.host.owner.animTarget != null) {
			this.host.owner.animTarget.handleCode(ActionCode.ActionCodes.FOUR);
		}
	}
}
