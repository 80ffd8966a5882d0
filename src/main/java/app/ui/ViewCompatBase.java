/*
 * Static View helpers that call the framework View directly: layout direction, background tint
 * list and mode, whether the view is attached to a window, and whether any ancestor is a
 * ScrollingView.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;

/** The View calls ViewCompat's early levels hand on to, done on the framework View. */
final class ViewCompatBase {
    static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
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

    static boolean isAttachedToWindow(View view) {
        // A view has a window token only while attached, so this is false before attach and after
        // detach.
        return view.getWindowToken() != null;
    }

    /** A parent that takes nested scrolls is a ScrollingView ancestor. */
    static boolean hasNestedScrollingParent(View view) {
        // Walks all the way to the root, so any ScrollingView ancestor counts, not only the direct
        // parent; a view with no parent gives false.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof ScrollingView) {
                return true;
            }
        }
        return false;
    }
}
