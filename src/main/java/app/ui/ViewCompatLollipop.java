/*
 * Static View helpers calling the framework View directly for elevation, nested scrolling,
 * background tint and window insets. Insets pass in and out as InsetsWrapper; only
 * WindowInsetsWrapper instances are unwrapped to framework WindowInsets, handed to the view, and
 * the view's result wrapped again.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

/** Level 21 View calls for ViewCompat, on the framework View; insets go through WindowInsetsWrapper. */
final class ViewCompatLollipop {
    static void jumpDrawablesToCurrentState(View view) {
        view.jumpDrawablesToCurrentState();
    }

    static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    static void setOnApplyWindowInsetsListener(View view, InsetsListener2 listener) {
        // A non-null listener is adapted through WindowInsetsListener; null removes any listener.
        view.setOnApplyWindowInsetsListener(listener != null ? new WindowInsetsListener(listener) : null);
    }

    static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }

    static ColorStateList getBackgroundTintList(View view) {
        return view.getBackgroundTintList();
    }

    static void setBackgroundTintList(View view, ColorStateList tintList) {
        view.setBackgroundTintList(tintList);
    }

    static PorterDuff.Mode getBackgroundTintMode(View view) {
        return view.getBackgroundTintMode();
    }

    static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        view.setBackgroundTintMode(mode);
    }

    static InsetsWrapper onApplyWindowInsets(View view, InsetsWrapper insets) {
        // The view's result is a new WindowInsets, so it is wrapped anew rather than put back into
        // the wrapper passed in.
        if (insets instanceof WindowInsetsWrapper) {
            return new WindowInsetsWrapper(view.onApplyWindowInsets(((WindowInsetsWrapper) insets).getWrappedInsets()));
        }
        // Any other wrapper kind is returned unchanged, without the view seeing it.
        return insets;
    }

    static InsetsWrapper dispatchApplyWindowInsets(View view, InsetsWrapper insets) {
        if (insets instanceof WindowInsetsWrapper) {
            return new WindowInsetsWrapper(view.dispatchApplyWindowInsets(((WindowInsetsWrapper) insets).getWrappedInsets()));
        }
        return insets;
    }
}
