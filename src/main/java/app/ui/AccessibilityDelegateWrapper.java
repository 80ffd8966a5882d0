/*
 * Installs as a view's framework accessibility delegate and forwards all nine callbacks, including
 * the node-provider lookup and action performing, to an AccessibilityDelegateBridge with the same
 * arguments. Results pass back unchanged, except the provider: the bridge returns it as Object and
 * it is cast here. The only state is the bridge reference.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** The framework's accessibility delegate handing each event, node provider and action to a level 16 bridge. */
final class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    final AccessibilityDelegateCompat.AccessibilityDelegateBridge bridge;

    AccessibilityDelegateWrapper(AccessibilityDelegateCompat.AccessibilityDelegateBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return bridge.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        bridge.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The framework's node-info callback maps to the bridge's addAccessibilityNodeInfo, which
        // takes the node as Object.
        bridge.addAccessibilityNodeInfo(host, info);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        bridge.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return bridge.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        bridge.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        bridge.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // The cast requires the bridge to return a framework AccessibilityNodeProvider or null;
        // the level 16 bridge returns its CompatHolder's peer.
        return (AccessibilityNodeProvider) bridge.getAccessibilityNodeProvider(host);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The action id and its arguments pass through untouched, and the bridge's boolean is
        // returned as the result.
        return bridge.performAccessibilityAction(host, action, args);
    }
}
