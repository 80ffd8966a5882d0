/*
 * Transition epicenter callback that returns the same Rect, fixed at construction, to every
 * transition that asks for it.
 */
package app.ui;

import android.graphics.Rect;
import android.transition.Transition;

final class RectEpicenterCallback extends Transition.EpicenterCallback {
    final Rect epicenter;

    RectEpicenterCallback(Rect rect) {
        super();
        this.epicenter = rect;
        return;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        return this.epicenter;
    }
}
