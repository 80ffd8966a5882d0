/*
 * Wraps a framework Animator so subclasses only supply animator(). start() attaches one relay
 * listener that passes the framework's start, end, cancel and repeat events to every
 * AnimationListener, with this wrapper as the argument instead of the framework animator.
 * Listeners live in a list created on first use, and setDuration writes straight through to the
 * underlying animator.
 */
package app.ui;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * Base of the app's property animations (PropertyAnimator, AnimSet): runs a framework Animator and
 * reports its start, end, cancel and repeat to the listeners, with itself as the argument.
 */
public abstract class AnimBase {

    /** Created lazily by callers or addListener. */
    public ArrayList<AnimationListener> listeners = null;

    public interface AnimationListener {
        void onAnimationStart(AnimBase animation);

        void onAnimationEnd(AnimBase animation);

        void onAnimationCancel(AnimBase animation);

        void onAnimationRepeat(AnimBase animation);
    }

    /** The framework animator this one drives. */
    abstract Animator animator();

    public AnimBase setDuration(long duration) {
        animator().setDuration(duration);
        return this;
    }

    public void addListener(AnimationListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void start() {
        Animator animator = animator();
        // Removes every listener on the framework animator, so calling start() again leaves
        // exactly one relay and doesn't stack copies that would fire each event twice.
        animator.removeAllListeners();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator a) {
                for (AnimationListener l : copy()) l.onAnimationStart(AnimBase.this);
            }

            @Override
            public void onAnimationEnd(Animator a) {
                for (AnimationListener l : copy()) l.onAnimationEnd(AnimBase.this);
            }

            @Override
            public void onAnimationCancel(Animator a) {
                for (AnimationListener l : copy()) l.onAnimationCancel(AnimBase.this);
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                for (AnimationListener l : copy()) l.onAnimationRepeat(AnimBase.this);
            }
        });
        animator.start();
    }

    /**
     * Listeners get a snapshot, so one that adds another listener during dispatch can't disturb
     * the loop; with no list yet the result is empty and nothing is called.
     */
    private ArrayList<AnimationListener> copy() {
        return listeners == null ? new ArrayList<AnimationListener>() : new ArrayList<>(listeners);
    }
}
