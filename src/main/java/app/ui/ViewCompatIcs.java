/*
 * Static View helpers for scroll checks and the accessibility delegate, calling the framework View
 * directly.
 */
package app.ui;

import android.view.View;

/** Level 14 View calls for ViewCompat, on the framework View. */
final class ViewCompatIcs {
    /**
     * direction is negative for left or up and positive for right or down.
     */
    static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    /** delegate is the framework View.AccessibilityDelegate a compat delegate bridges to, or null. */
    static void setAccessibilityDelegate(View view, Object delegate) {
        // The parameter is typed Object, so any other type fails here with ClassCastException;
        // null removes the delegate.
        view.setAccessibilityDelegate((View.AccessibilityDelegate) delegate);
    }
}
