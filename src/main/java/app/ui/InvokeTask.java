/*
 * Runnable that starts the warning loop animation on the activity it reaches through the starter's
 * host.
 */
package app.ui;

final class InvokeTask implements Runnable {
    private AnimationStarter10 owner;

    InvokeTask(AnimationStarter10 animationStarter) {
        this.owner = animationStarter;
    }

    @Override
    public final void run() {
        this.owner.host.owner.startWarnLoopAnim();
    }
}
