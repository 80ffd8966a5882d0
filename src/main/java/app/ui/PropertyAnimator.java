/*
 * Wraps one ObjectAnimator, built only through ofFloat because the constructor is private; create
 * is a second name for ofFloat. animator() hands the wrapped animator to AnimBase. setDuration
 * returns this so calls can chain, but setInterpolator returns nothing.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * Animates one float property of a target (e.g. a view's "translationY") between the given values.
 */
public final class PropertyAnimator extends AnimBase {

    private final ObjectAnimator animator;

    private PropertyAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static PropertyAnimator ofFloat(Object target, String property, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, property, values));
    }

    public static PropertyAnimator create(Object target, String property, float... values) {
        return ofFloat(target, property, values);
    }

    @Override
    Animator animator() {
        return animator;
    }

    @Override
    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
