package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnimationHost owner;
    final View target;

    AnimationUpdateListener(AnimationHost owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        owner.update();
    }
}
