/*
 * Static wrappers over EdgeEffect that take the effect as a plain Object, so callers can hold it
 * without the type. Passing any other object makes the cast throw ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectHelper {
    public static Object create(Context context) {
        return new EdgeEffect(context);
    }

    public static void setSize2(Object effect, int width, int height) {
        ((EdgeEffect)effect).setSize(width, height);
    }

    public static boolean isFinished3(Object effect) {
        return ((EdgeEffect)effect).isFinished();
    }

    public static void finish2(Object effect) {
        ((EdgeEffect)effect).finish();
    }

    /**
     * Always returns true after the pull, as absorb does. release instead reports whether the
     * effect has finished.
     */
    public static boolean pull(Object effect, float deltaDistance) {
        ((EdgeEffect)effect).onPull(deltaDistance);
        return true;
    }

    public static boolean release(Object effect) {
        EdgeEffect edge = (EdgeEffect)effect;

        edge.onRelease();
        return edge.isFinished();
    }

    public static boolean absorb(Object effect, int velocity) {
        ((EdgeEffect)effect).onAbsorb(velocity);
        return true;
    }

    /**
     * Returns EdgeEffect.draw's result, which is true when the effect needs another frame.
     */
    public static boolean draw2(Object effect, Canvas canvas) {
        return ((EdgeEffect)effect).draw(canvas);
    }
}
