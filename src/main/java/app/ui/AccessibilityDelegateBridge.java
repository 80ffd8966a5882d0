/*
 * Adapts the platform's View.AccessibilityDelegate to the level 14 listener interface. Each of the
 * seven framework callbacks goes to the listener method of matching meaning, with the same host,
 * child, event or node info. Any boolean result comes back unchanged, and the bridge keeps no
 * state besides the listener.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/** The framework's accessibility delegate handing each event to a level 14 compat listener. */
final class AccessibilityDelegateBridge extends View.AccessibilityDelegate {
    /**
     * Set once in the constructor and read by every callback, so it must be non-null before the
     * first callback arrives.
     */
    final AccessibilityDelegateCompat3.AccessibilityListener listener;

    AccessibilityDelegateBridge(AccessibilityDelegateCompat3.AccessibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return listener.dispatchPopulateEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        listener.onInitializeEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The framework's AccessibilityNodeInfo goes to the listener as it is; on the listener
        // side it is typed as Object.
        listener.onInitializeNodeInfo(host, info);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        listener.onPopulateEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return listener.onRequestSendEvent(host, child, event);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        listener.sendEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        listener.sendEventUnchecked(host, event);
    }
}
