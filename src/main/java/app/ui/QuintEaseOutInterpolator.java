/*
 * Maps progress x to (x - 1)^5 + 1, a quintic ease-out: 0.5 gives 0.96875.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class QuintEaseOutInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float x) {
        float t = x - 1.0f;
        return (t * t * t * t * t) + 1.0f;
    }
}
