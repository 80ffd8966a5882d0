/*
 * Wraps a view in a weak reference and forwards each setter to that view's animate() animator,
 * returning itself so calls chain. Once the view has been collected, every call does nothing and
 * the chain still continues.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/** Property animation of one view, on the framework's View.animate(). */
public final class ItemAnimation {
    /**
     * A held ItemAnimation doesn't by itself keep the view reachable.
     */
    private final WeakReference<View> view;

    ItemAnimation(View view) {
        this.view = new WeakReference<>(view);
    }

    public ItemAnimation alpha(float value) {
        View v = view.get();
        if (v != null) {
            v.animate().alpha(value);
        }
        return this;
    }

    public ItemAnimation translationY(float value) {
        View v = view.get();
        if (v != null) {
            v.animate().translationY(value);
        }
        return this;
    }

    /**
     * Stops the view's running property animation; it returns nothing, so it ends a chain.
     */
    public void cancel() {
        View v = view.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    public ItemAnimation setDuration(long duration) {
        View v = view.get();
        if (v != null) {
            v.animate().setDuration(duration);
        }
        return this;
    }

    /**
     * Adapts AnimatorAdapter to the framework listener, passing the animated view instead of the
     * Animator. Repeat events aren't forwarded, and a null listener clears the animator's
     * listener.
     */
    public ItemAnimation setListener(final AnimatorAdapter listener) {
        final View v = view.get();
        if (v != null) {
            v.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(v);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(v);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(v);
                }
            });
        }
        return this;
    }
}
