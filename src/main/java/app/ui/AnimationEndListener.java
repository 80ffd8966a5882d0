/*
 * Clears the host's current animator whenever its animation ends or is cancelled. Both callbacks
 * null the field first and then call AnimatedHost.clearAnimator with the host.
 */
package app.ui;

import android.view.View;

final class AnimationEndListener
    extends AnimatorAdapter {

    final AnimatedHost host;

    AnimationEndListener(AnimatedHost host) {
        super();

        this.host = host;
    }

    @Override
    public final void onAnimationEnd(View view) {
        host.currentAnimator = null;
        AnimatedHost.clearAnimator(host);
    }

    @Override
    public final void onAnimationCancel(View view) {
        host.currentAnimator = null;
        AnimatedHost.clearAnimator(host);
    }
}
