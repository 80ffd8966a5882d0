/*
 * Picks one accessibility strategy per process from the platform level and routes every
 * accessibility callback through it. The static block at the end sets IMPL to the level-16,
 * level-14 or base strategy, then asks that strategy for DEFAULT_DELEGATE, the shared object every
 * public method passes as its first argument. Each instance also builds its own bridge from IMPL
 * when it is constructed, and getBridge hands that bridge out. The strategies form a chain: the
 * level-16 class extends the level-14 one and overrides only bridge creation, node providers and
 * actions, while the base class supplies do-nothing defaults for platforms below 14.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateCompat2
{
    /**
     * Strategy for level 16 and up. It inherits all event and node-info forwarding from the
     * level-14 class and adds node providers and custom actions, which the level-14 class leaves
     * at the base defaults.
     */
    static class AccessibilityDelegateApi16 extends AccessibilityDelegateApi14
    {

        /**
         * Wraps this strategy and the owning compat object in the same bridge type the level-14
         * class uses, but builds the platform delegate through AccessibilityDelegateCompat rather
         * than AccessibilityDelegateCompat3.
         */
        @Override
        public Object createBridge(AccessibilityDelegateCompat2 compat)
        {
            return AccessibilityDelegateCompat.createAccessibilityDelegate(new AccessibilityDelegateBridgeV16(this, compat));
        }

        @Override
        public CompatHolder getAccessibilityNodeProvider(Object obj, View view)
        {
            // The parameter is reused to hold the provider looked up for the view. A null lookup
            // yields null rather than an empty holder, so callers must null-check the result.
            obj = AccessibilityDelegateCompat.getAccessibilityNodeProvider2(obj, view);
            if(obj != null)
                return new CompatHolder(obj);
            else
                return null;
        }

        @Override
        public boolean performAccessibilityAction(Object obj, View view, int i, Bundle bundle)
        {
            return AccessibilityDelegateCompat.performAccessibilityAction2(obj, view, i, bundle);
        }

        AccessibilityDelegateApi16()
        {
        }
    }

    /**
     * Strategy for levels 14 and 15. Every override forwards to a static helper on
     * AccessibilityDelegateCompat3 with the shared delegate object, while node provider and action
     * calls fall through to the base defaults of null and false.
     */
    static class AccessibilityDelegateApi14 extends AccessibilityDelegateBase
    {

        @Override
        public Object createDefaultDelegate()
        {
            // Called once, by the static block, and the result is kept in DEFAULT_DELEGATE for all
            // instances.
            return AccessibilityDelegateCompat3.createDelegate();
        }

        @Override
        public Object createBridge(AccessibilityDelegateCompat2 compat)
        {
            return AccessibilityDelegateCompat3.createBridge(new AccessibilityDelegateBridgeV16(this, compat));
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
            return AccessibilityDelegateCompat3.dispatchPopulateEvent(obj, view, accessibilityevent);
        }

        @Override
        public void onPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
            AccessibilityDelegateCompat3.onPopulateEvent(obj, view, accessibilityevent);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(Object obj, View view, AccessibilityNodeInfoCompat nodeInfo)
        {
            // The helper receives the unwrapped node object, not the compat wrapper, so nodeInfo
            // must not be null here.
            AccessibilityDelegateCompat3.onInitializeNodeInfo(obj, view, nodeInfo.unwrap());
        }

        @Override
        public void onInitializeAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
            AccessibilityDelegateCompat3.onInitializeEvent(obj, view, accessibilityevent);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(Object obj, ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent)
        {
            return AccessibilityDelegateCompat3.onRequestSendEvent(obj, viewgroup, view, accessibilityevent);
        }

        @Override
        public void sendAccessibilityEvent(Object obj, View view, int i)
        {
            AccessibilityDelegateCompat3.sendEvent(obj, view, i);
        }

        @Override
        public void sendAccessibilityEventUnchecked(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
            AccessibilityDelegateCompat3.sendEventUnchecked(obj, view, accessibilityevent);
        }

        AccessibilityDelegateApi14()
        {
        }
    }

    /**
     * Fallback below level 14 and parent of the other strategies. It creates no bridge and no
     * delegate, so both bridge and DEFAULT_DELEGATE stay null, and every callback does nothing.
     */
    static class AccessibilityDelegateBase
        implements AccessibilityDelegateImpl
    {

        @Override
        public Object createBridge(AccessibilityDelegateCompat2 compat)
        {
            return null;
        }

        @Override
        public Object createDefaultDelegate()
        {
            return null;
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
            return false;
        }

        @Override
        public CompatHolder getAccessibilityNodeProvider(Object obj, View view)
        {
            return null;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(Object obj, ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent)
        {
            // Returns true so a child's send request goes ahead when there is no platform support;
            // the other boolean hooks return false, meaning not handled.
            return true;
        }

        @Override
        public void onInitializeAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(Object obj, View view, AccessibilityNodeInfoCompat nodeInfo)
        {
        }

        @Override
        public void onPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
        }

        @Override
        public boolean performAccessibilityAction(Object obj, View view, int i, Bundle bundle)
        {
            return false;
        }

        @Override
        public void sendAccessibilityEvent(Object obj, View view, int i)
        {
        }

        @Override
        public void sendAccessibilityEventUnchecked(Object obj, View view, AccessibilityEvent accessibilityevent)
        {
        }

        AccessibilityDelegateBase()
        {
        }
    }

    /**
     * Contract every strategy meets. The Object first argument is always the shared delegate
     * produced by createDefaultDelegate and is passed through without being inspected here.
     */
    static interface AccessibilityDelegateImpl
    {

        public abstract Object createBridge(AccessibilityDelegateCompat2 compat);

        public abstract Object createDefaultDelegate();

        public abstract boolean dispatchPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent);

        public abstract CompatHolder getAccessibilityNodeProvider(Object obj, View view);

        public abstract boolean onRequestSendAccessibilityEvent(Object obj, ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent);

        public abstract void onInitializeAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent);

        public abstract void onInitializeAccessibilityNodeInfo(Object obj, View view, AccessibilityNodeInfoCompat nodeInfo);

        public abstract void onPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityevent);

        public abstract boolean performAccessibilityAction(Object obj, View view, int i, Bundle bundle);

        public abstract void sendAccessibilityEvent(Object obj, View view, int i);

        public abstract void sendAccessibilityEventUnchecked(Object obj, View view, AccessibilityEvent accessibilityevent);
    }


    /**
     * Assigned exactly once, in the static block, and shared by every instance.
     */
    private static AccessibilityDelegateImpl IMPL;
    /**
     * Null when IMPL is the base strategy.
     */
    private static final Object DEFAULT_DELEGATE;
    /**
     * Field initializers run before the constructor body, so each instance gets its bridge from
     * IMPL as soon as it exists; the static block has already run by then because class
     * initialization precedes any instance creation.
     */
    final Object bridge = IMPL.createBridge(this);

    public AccessibilityDelegateCompat2()
    {
    }

    Object getBridge()
    {
        // Null on platforms below 14, since the base strategy creates no bridge.
        return bridge;
    }

    public void sendAccessibilityEvent(View view, int i)
    {
        // This and every public callback below pass DEFAULT_DELEGATE, not this instance's bridge,
        // so they apply the platform's default behaviour to the view.
        IMPL.sendAccessibilityEvent(DEFAULT_DELEGATE, view, i);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityevent)
    {
        IMPL.sendAccessibilityEventUnchecked(DEFAULT_DELEGATE, view, accessibilityevent);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        return IMPL.dispatchPopulateAccessibilityEvent(DEFAULT_DELEGATE, view, accessibilityevent);
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        IMPL.onInitializeAccessibilityEvent(DEFAULT_DELEGATE, view, accessibilityevent);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityevent)
    {
        IMPL.onPopulateAccessibilityEvent(DEFAULT_DELEGATE, view, accessibilityevent);
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo)
    {
        IMPL.onInitializeAccessibilityNodeInfo(DEFAULT_DELEGATE, view, nodeInfo);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent)
    {
        return IMPL.onRequestSendAccessibilityEvent(DEFAULT_DELEGATE, viewgroup, view, accessibilityevent);
    }

    public CompatHolder getAccessibilityNodeProvider(View view)
    {
        // Null below level 16, and also at level 16 and up when the view has no provider.
        return IMPL.getAccessibilityNodeProvider(DEFAULT_DELEGATE, view);
    }

    public boolean performAccessibilityAction(View view, int i, Bundle bundle)
    {
        return IMPL.performAccessibilityAction(DEFAULT_DELEGATE, view, i, bundle);
    }

    static 
    {
        // Checks run from the highest level down. For example, SDK_INT 15 fails the first test,
        // passes the second and gets the level-14 strategy, while 17 takes the first branch.
        if(Build.VERSION.SDK_INT >= 16)
            IMPL = new AccessibilityDelegateApi16();
        else
        if(Build.VERSION.SDK_INT >= 14)
            IMPL = new AccessibilityDelegateApi14();
        else
            IMPL = new AccessibilityDelegateBase();
        // Must follow the IMPL assignment, because it asks the chosen strategy for its delegate.
        DEFAULT_DELEGATE = IMPL.createDefaultDelegate();
    }
}
