/*
 * Wraps a framework node info object so compat code can pass it along, and unwrap gives back the
 * same reference.
 */
package app.ui;

/** Holds a framework AccessibilityNodeInfo (as Object, the way the compat layers pass it). */
public class AccessibilityNodeInfoCompat {
    private final Object info;

    public AccessibilityNodeInfoCompat(Object info) {
        this.info = info;
    }

    public Object unwrap() {
        return info;
    }
}
