/*
 * Forwards a pull to an EdgeEffect passed as Object, always returning true.
 */
package app.ui;

import android.widget.EdgeEffect;

class EdgeEffectCompat {
    public static boolean pull(Object edge, float deltaDistance, float displacement) {
        ((EdgeEffect) edge).onPull(deltaDistance, displacement);
        return true;
    }
}
