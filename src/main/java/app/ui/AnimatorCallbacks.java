/*
 * Forwards one view's animator lifecycle events to a ViewCallback: start maps to onViewAttached,
 * end to onViewDetached and cancel to onViewRecycled.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimatorCallbacks extends AnimatorListenerAdapter {
    final ViewCallback listener;
    final View view;

    AnimatorCallbacks(ViewCallback callback, View view) {
        this.listener = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancelled Android animator also gets onAnimationEnd afterwards, so a cancel reports
        // onViewRecycled and then onViewDetached.
        this.listener.onViewRecycled(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.listener.onViewDetached(this.view);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.listener.onViewAttached(this.view);
    }
}
