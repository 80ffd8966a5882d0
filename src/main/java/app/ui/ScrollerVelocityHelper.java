/*
 * Reads the current velocity of an OverScroller passed as a plain Object; any other type throws
 * ClassCastException.
 */
package app.ui;

import android.widget.OverScroller;

class ScrollerVelocityHelper {
    public static float getCurrentVelocity(Object obj) {
        return ((OverScroller) obj).getCurrVelocity();
    }
}
