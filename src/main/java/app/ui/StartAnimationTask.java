/*
 * Starts a frame animation and schedules an AnimationStopTask on the owner's image view. It then
 * sends action code FOUR to the owner's animTarget when one exists.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class StartAnimationTask implements Runnable {
    final SadDetailListener owner;
    private AnimationDrawable drawable;

    StartAnimationTask(SadDetailListener animatedHost, AnimationDrawable anim) {
        this.owner = animatedHost;
        this.drawable = anim;
    }

    @Override
    public final void run() {
        this.drawable.start();
        AnimationStopTask completion = new AnimationStopTask(this);
        // The delay is the value BaseAnimActivity.getTotalDuration gives for this drawable.
        this.owner.owner.getImageView().postDelayed(completion, BaseAnimActivity.getTotalDuration(this.drawable));
        // When animTarget is null, no action code is sent.
        if (this.owner.owner.animTarget != null) {
            this.owner.owner.animTarget.handleCode(ActionCode.ActionCodes.FOUR);
        }
    }
}
