/*
 * Wraps the platform View.AccessibilityDelegate behind static methods that take and return plain
 * Object, so callers can hold a delegate without naming the platform type. createDelegate makes a
 * default delegate. Each forwarding method casts its first argument back to the delegate and calls
 * the matching delegate method with the remaining arguments. AccessibilityListener mirrors those
 * calls without the delegate argument, for the bridge that createBridge builds around it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityDelegateCompat3 {
    public static Object createDelegate()
    {
        // A fresh platform delegate with default behaviour, returned as Object; this is the value
        // the static forwarders cast back.
        return new View.AccessibilityDelegate();
    }

    public static Object createBridge(final AccessibilityListener listener)
    {
        return new AccessibilityDelegateBridge(listener);
    }

    public static boolean dispatchPopulateEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
    {
        // Each forwarder casts obj without a check, so passing anything other than a
        // View.AccessibilityDelegate throws ClassCastException.
        return ((View.AccessibilityDelegate)obj).dispatchPopulateAccessibilityEvent(view, accessibilityevent);
    }

    public static void onInitializeEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
    {
        ((View.AccessibilityDelegate)obj).onInitializeAccessibilityEvent(view, accessibilityevent);
    }

    public static void onInitializeNodeInfo(Object obj, View view, Object obj1)
    {
        ((View.AccessibilityDelegate)obj).onInitializeAccessibilityNodeInfo(view, (AccessibilityNodeInfo)obj1);
    }

    public static void onPopulateEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
    {
        ((View.AccessibilityDelegate)obj).onPopulateAccessibilityEvent(view, accessibilityevent);
    }

    public static boolean onRequestSendEvent(Object obj, ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent)
    {
        return ((View.AccessibilityDelegate)obj).onRequestSendAccessibilityEvent(viewgroup, view, accessibilityevent);
    }

    /**
     * i is the accessibility event type, handed unchanged to the platform delegate.
     */
    public static void sendEvent(Object obj, View view, int i)
    {
        ((View.AccessibilityDelegate)obj).sendAccessibilityEvent(view, i);
    }

    public static void sendEventUnchecked(Object obj, View view, AccessibilityEvent accessibilityevent)
    {
        ((View.AccessibilityDelegate)obj).sendAccessibilityEventUnchecked(view, accessibilityevent);
    }


    /**
     * Mirrors the forwarders above without the delegate argument. Node info arrives as Object, as
     * in onInitializeNodeInfo, so implementers cast it to AccessibilityNodeInfo themselves.
     */
    public static interface AccessibilityListener
    {

        public abstract boolean dispatchPopulateEvent(View view, AccessibilityEvent accessibilityevent);

        public abstract void onInitializeEvent(View view, AccessibilityEvent accessibilityevent);

        public abstract void onInitializeNodeInfo(View view, Object obj);

        public abstract void onPopulateEvent(View view, AccessibilityEvent accessibilityevent);

        public abstract boolean onRequestSendEvent(ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent);

        public abstract void sendEvent(View view, int i);

        public abstract void sendEventUnchecked(View view, AccessibilityEvent accessibilityevent);
    }
}
