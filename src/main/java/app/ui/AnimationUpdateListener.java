/*
 * Relays each frame of a ValueAnimator to its ViewUpdateListener owner, so the owner's update()
 * runs once per animation tick.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewUpdateListener owner;
    final View target;

    AnimationUpdateListener(ViewUpdateListener owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        owner.update();
    }
}
