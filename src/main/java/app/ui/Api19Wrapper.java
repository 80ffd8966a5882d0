/*
 * Builds a framework AccessibilityNodeProvider from a bridge. Node creation, text search and
 * actions go to an AccessibilityProviderAdapter over the same bridge. findFocus goes to the bridge
 * directly, and its result is cast to the framework node type.
 */
package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

/** Level 19 node provider: AccessibilityProviderAdapter answering findFocus too. */
final class Api19Wrapper {
    static Object wrap(final Api19Bridge bridge) {
        return new AccessibilityProviderAdapterWithFocus(bridge);
    }

    private static final class AccessibilityProviderAdapterWithFocus extends android.view.accessibility.AccessibilityNodeProvider {
        private final Api19Bridge bridge;
        private final AccessibilityProviderAdapter adapter;

        AccessibilityProviderAdapterWithFocus(Api19Bridge bridge) {
            this.bridge = bridge;
            // The adapter wraps the same bridge, so both paths reach the same CompatHolder.
            this.adapter = new AccessibilityProviderAdapter(bridge);
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return adapter.createAccessibilityNodeInfo(virtualViewId);
        }

        @Override
        public java.util.List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            return adapter.findAccessibilityNodeInfosByText(text, virtualViewId);
        }

        @Override
        public boolean performAction(int virtualViewId, int action, android.os.Bundle arguments) {
            return adapter.performAction(virtualViewId, action, arguments);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            // The cast holds because the bridge returns either null or an unwrapped framework
            // node.
            return (AccessibilityNodeInfo) bridge.findFocus(focus);
        }
    }
}
