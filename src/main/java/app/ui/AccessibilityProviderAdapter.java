/*
 * Adapts the platform accessibility node provider to a callback. Each override passes its
 * arguments unchanged to the delegate and casts the result back to the platform type, so the
 * delegate decides which virtual views exist and what their actions do.
 */
package app.ui;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
    final CallbackWrapper.Callback delegate;

    AccessibilityProviderAdapter(final CallbackWrapper.Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return (AccessibilityNodeInfo)delegate.getItem(virtualViewId);
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String s, int virtualViewId) {
        // The raw cast checks no elements, so the delegate's list must hold only node info
        // objects.
        return (List) delegate.getChildren(s, virtualViewId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int n, Bundle bundle) {
        return delegate.onResult(virtualViewId, n, bundle);
    }
}
