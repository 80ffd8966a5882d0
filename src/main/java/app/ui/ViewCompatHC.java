/*
 * Static View and animation helpers that call straight through to the framework: layer type, size
 * resolution, measured width with state, minimum width, alpha, translation, insets requests,
 * nested scrolling and transient state.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.view.View;

/** Level 11 View calls for ViewCompat, on the framework View. */
final class ViewCompatHC {
    static long getDefaultDuration() {
        // Returns the animator frame delay in milliseconds as the default duration, not any
        // animation's own duration.
        return ValueAnimator.getFrameDelay();
    }

    static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }

    static int getLayerType(View view) {
        return view.getLayerType();
    }

    /**
     * The child's measured state is merged into the result, so a too-small flag set by a child
     * reaches this view's measured size.
     */
    static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        return View.resolveSizeAndState(size, measureSpec, childMeasuredState);
    }

    /** Width with the measured-state bits (MEASURED_STATE_TOO_SMALL) kept. */
    static int getMeasuredWidth(View view) {
        // The size sits in the low bits and the state flag in the high bits, so a caller wanting
        // the plain width must mask it, e.g. with MEASURED_SIZE_MASK.
        return view.getMeasuredWidthAndState();
    }

    static int getMinimumWidth(View view) {
        return view.getMinimumWidth();
    }

    static float getAlpha(View view) {
        return view.getAlpha();
    }

    static void setTranslationX(View view, float value) {
        view.setTranslationX(value);
    }

    static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }

    static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    static void setNestedScrollingEnabled(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }

    static void setHasTransientState(View view, boolean hasTransientState) {
        view.setHasTransientState(hasTransientState);
    }
}
