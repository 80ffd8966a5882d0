/*
 * Static View helpers calling the framework View directly: whether the view has been laid out, its
 * accessibility live region, and its start padding.
 */
package app.ui;

import android.view.View;

/** Level 17 and later View calls for ViewCompat, on the framework View. */
final class ViewCompatJellyBeanMr1 {
    static boolean isLaidOut(View view) {
        // False until the view has been through at least one layout since it was last attached.
        return view.isLaidOut();
    }

    static int getAccessibilityLiveRegion(View view) {
        return view.getAccessibilityLiveRegion();
    }

    static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }
}
