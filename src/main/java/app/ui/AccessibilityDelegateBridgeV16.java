/*
 * Routes accessibility callbacks from either framework delegate into one
 * AccessibilityDelegateCompat2. The bridge methods call compat directly, and the listener methods
 * (dispatchPopulateEvent, onInitializeEvent and the rest) only call the matching bridge method, so
 * both entry paths end in the same compat call. Raw node info arrives as Object and is wrapped in
 * an AccessibilityNodeInfoCompat before compat sees it. A node provider goes the other way and is
 * unwrapped to its peer. The class holds no mutable state.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Hands the framework delegate's events to an AccessibilityDelegateCompat2; serves both the level 14
 * listener and the level 16 bridge (which adds node providers and actions).
 */
final class AccessibilityDelegateBridgeV16
        implements AccessibilityDelegateCompat.AccessibilityDelegateBridge, AccessibilityDelegateCompat3.AccessibilityListener {
    final AccessibilityDelegateCompat2.AccessibilityDelegateApi14 impl;
    /**
     * Every accessibility call, from either entry path, ends in a call on this object.
     */
    final AccessibilityDelegateCompat2 compat;

    AccessibilityDelegateBridgeV16(AccessibilityDelegateCompat2.AccessibilityDelegateApi14 impl, AccessibilityDelegateCompat2 compat) {
        this.impl = impl;
        this.compat = compat;
    }

    @Override
    public void addAccessibilityNodeInfo(View view, Object info) {
        // A new AccessibilityNodeInfoCompat is made on each call around the very object the
        // framework passed; no wrapper is kept between calls.
        compat.onInitializeAccessibilityNodeInfo(view, new AccessibilityNodeInfoCompat(info));
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return compat.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public Object getAccessibilityNodeProvider(View view) {
        // compat answers with a CompatHolder, but the framework side needs the holder's peer; a
        // null holder stays null, meaning no provider.
        CompatHolder provider = compat.getAccessibilityNodeProvider(view);
        return provider != null ? provider.getPeer() : null;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        compat.onInitializeAccessibilityEvent(view, event);
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        compat.onPopulateAccessibilityEvent(view, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
        return compat.onRequestSendAccessibilityEvent(group, child, event);
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        return compat.performAccessibilityAction(view, action, args);
    }

    @Override
    public void sendAccessibilityEvent(View view, int eventType) {
        compat.sendAccessibilityEvent(view, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        compat.sendAccessibilityEventUnchecked(view, event);
    }

    @Override
    public boolean dispatchPopulateEvent(View view, AccessibilityEvent event) {
        // Listener entry points only delegate to the bridge methods above, so the compat call for
        // each event is written in one place.
        return dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public void onInitializeEvent(View view, AccessibilityEvent event) {
        onInitializeAccessibilityEvent(view, event);
    }

    @Override
    public void onInitializeNodeInfo(View view, Object info) {
        addAccessibilityNodeInfo(view, info);
    }

    @Override
    public void onPopulateEvent(View view, AccessibilityEvent event) {
        onPopulateAccessibilityEvent(view, event);
    }

    @Override
    public boolean onRequestSendEvent(ViewGroup group, View child, AccessibilityEvent event) {
        return onRequestSendAccessibilityEvent(group, child, event);
    }

    @Override
    public void sendEvent(View view, int eventType) {
        sendAccessibilityEvent(view, eventType);
    }

    @Override
    public void sendEventUnchecked(View view, AccessibilityEvent event) {
        sendAccessibilityEventUnchecked(view, event);
    }
}
