/*
 * Reaches the activity through three owner links, from this task's owner to that owner's owner,
 * and starts the sad loop animation there.
 */
package app.ui;

/**
 * Queued by StartAnimationTask once the sad detail frames have played: stops them and switches the
 * activity to the sad loop animation.
 */
final class AnimationStopTask implements Runnable {
    private final StartAnimationTask owner;

    AnimationStopTask(StartAnimationTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.startSadLoopAnim();
    }
}
