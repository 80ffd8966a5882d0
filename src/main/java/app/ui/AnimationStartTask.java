package app.ui;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the animation, queues the normal loop after a delay derived from it, then notifies
 * animTarget with code FOUR if one is set.
 */
final class AnimationStartTask implements Runnable
{
    final NormalProfileAnimEnd outer;
    private AnimationDrawable animation;
    
    AnimationStartTask(final NormalProfileAnimEnd outer, final AnimationDrawable animation) {
        this.outer = outer;
        this.animation = animation;
    }
    
    @Override
    public final void run() {
        this.animation.start();
        final ViewUpdateTask viewUpdateTask = new ViewUpdateTask(this);
        this.outer.activity.getImageView().postDelayed(viewUpdateTask, BaseAnimActivity.getTotalDuration(this.animation));
        if (this.outer.activity.animTarget != null) {
            this.outer.activity.animTarget.handleCode(AnimationEvents.ActionCodes.FOUR);
        }
    }
}
