/*
 * Relays an animator's start, end and cancel events for one view to the ViewCallback as attached,
 * detached and recycled. A cancelled Animator also delivers onAnimationEnd, so a cancel reaches
 * both onViewRecycled and onViewDetached.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewAnimatorListener extends AnimatorListenerAdapter {
    final ViewCallback owner;

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.onViewAttached(view);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.onViewDetached(view);
    }

    final View view;

    @Override
    public final void onAnimationCancel(Animator animator) {
        owner.onViewRecycled(view);
    }

    ViewAnimatorListener(ViewCallback owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
