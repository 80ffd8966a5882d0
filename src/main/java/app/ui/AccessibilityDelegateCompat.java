/*
 * Static helpers that forward accessibility calls to a platform View.AccessibilityDelegate passed
 * around as a plain Object, plus a bridge interface whose methods mirror that delegate's
 * callbacks. createAccessibilityDelegate wraps a bridge in an AccessibilityDelegateWrapper, and
 * the other helpers cast their Object argument back to View.AccessibilityDelegate.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityDelegateCompat {
    public interface AccessibilityDelegateBridge {
        void addAccessibilityNodeInfo(View view, Object obj);

        boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent);

        Object getAccessibilityNodeProvider(View view);

        void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent);

        void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent);

        boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent);

        boolean performAccessibilityAction(View view, int i, Bundle bundle);

        void sendAccessibilityEvent(View view, int i);

        void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent);
    }

    /**
     * The cast throws ClassCastException unless obj is a View.AccessibilityDelegate, as the
     * wrapper from createAccessibilityDelegate is expected to be; the node provider comes back
     * untyped as Object.
     */
    public static Object getAccessibilityNodeProvider2(Object obj, View view) {
        return ((View.AccessibilityDelegate) obj).getAccessibilityNodeProvider(view);
    }

    public static boolean performAccessibilityAction2(Object obj, View view, int i, Bundle bundle) {
        return ((View.AccessibilityDelegate) obj).performAccessibilityAction(view, i, bundle);
    }

    public static Object createAccessibilityDelegate(AccessibilityDelegateBridge accessibilityDelegateBridge) {
        return new AccessibilityDelegateWrapper(accessibilityDelegateBridge);
    }
}
