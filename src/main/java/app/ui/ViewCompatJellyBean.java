/*
 * Static View helpers that call the framework View directly for animation-frame scheduling,
 * over-scroll mode, accessibility importance, layout direction, drawable state jumps and
 * overlapping rendering.
 */
package app.ui;

import android.view.View;

/** Level 16 View calls for ViewCompat, on the framework View. */
final class ViewCompatJellyBean {
    static void invalidate(View view) {
        // Posts the invalidate for the next animation frame instead of redrawing at once, so it
        // may be called from any thread.
        view.postInvalidateOnAnimation();
    }

    static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    static void postOnAnimationDelayed(View view, Runnable runnable, long delayMillis) {
        // The runnable waits at least delayMillis and then runs on the next animation frame after
        // that.
        view.postOnAnimationDelayed(runnable, delayMillis);
    }

    static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }

    static void setImportantForAccessibility(View view, int mode) {
        view.setImportantForAccessibility(mode);
    }

    static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    static void jumpDrawablesToCurrentState(View view) {
        view.jumpDrawablesToCurrentState();
    }

    static boolean hasOverlappingRendering(View view) {
        return view.hasOverlappingRendering();
    }
}
