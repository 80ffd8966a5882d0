/*
 * Supplies a transition's epicenter rectangle from the source view in the shared TransitionState,
 * computing it once and reusing it.
 */
package app.ui;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterCallbackImpl extends Transition.EpicenterCallback {
    private Rect cachedRect;
    final TransitionHelper.TransitionState holder;

    EpicenterCallbackImpl(TransitionHelper.TransitionState state) {
        super();
        this.holder = state;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        // While sourceView is null nothing is cached and the next call tries again; once computed,
        // the rect is never refreshed, even if the view moves.
        if ((this.cachedRect == null) && (this.holder.sourceView != null)) {
            this.cachedRect = TransitionHelper.computeEpicenter(this.holder.sourceView);
        }

        return this.cachedRect;
    }
}
