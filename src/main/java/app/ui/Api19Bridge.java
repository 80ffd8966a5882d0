/*
 * Adds findFocus, which unwraps the holder's cached node for that focus type or returns null when
 * none is cached.
 */
package app.ui;

/** Api16Bridge plus the level 19 focus lookup. */
final class Api19Bridge extends Api16Bridge {
    Api19Bridge(CompatHolder.Factory factory, CompatHolder holder) {
        super(factory, holder);
    }

    Object findFocus(int focus) {
        AccessibilityNodeInfoCompat info = holder.getCachedPage(focus);
        return info != null ? info.unwrap() : null;
    }
}
