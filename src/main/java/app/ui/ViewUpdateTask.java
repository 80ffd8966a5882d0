/*
 * Delayed callback that switches the owning activity back to its normal looping animation.
 */
package app.ui;

final class ViewUpdateTask implements Runnable
{
    private AnimationStartTask owner;
     
    ViewUpdateTask(final AnimationStartTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.outer.owner.startNormalLoopAnim();
    }
}
