/*
 * Starts a frame animation, then posts a ViewUpdateTask on the owner's image view, delayed by the
 * drawable's summed frame time, so the normal looping animation resumes as this one ends. An
 * optional animation target is told the animation began.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStartTask implements Runnable
{
    final NormalDetailListener outer;
    private AnimationDrawable animation;
    
    AnimationStartTask(final NormalDetailListener outer, final AnimationDrawable animation) {
        this.outer = outer;
        this.animation = animation;
    }
    
    @Override
    public final void run() {
        this.animation.start();
        final ViewUpdateTask viewUpdateTask = new ViewUpdateTask(this);
        this.outer.owner.getImageView().postDelayed(viewUpdateTask, BaseAnimActivity.getTotalDuration(this.animation));
        if (this.outer.owner.animTarget != null) {
            this.outer.owner.animTarget.handleCode(ActionCode.ActionCodes.FOUR);
        }
    }
}
