/*
 * Holds a peer object made by a factory chosen once, by SDK level, when the class loads. Level 19
 * and up wraps an Api19Bridge, level 16 to 18 wraps an Api16Bridge, and lower levels get no peer.
 * Each bridge is given the holder, and the base query methods return null or false.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;

import java.util.List;


/**
 * Creates its peer object through an implementation chosen by SDK version.
 */
public class CompatHolder {

    static {
        // The static block runs before the field declaration below, and because that declaration
        // has no initializer it keeps the chosen factory.
        if (Build.VERSION.SDK_INT >= 19) {
            factory = new Api19Factory();
        } else if (Build.VERSION.SDK_INT >= 16) {
            factory = new Api16Factory();
        } else {
            factory = new FallbackFactory();
        }
    }

    private static Factory factory;
    private final Object peer;

    public CompatHolder() {
        // Passes this holder to the factory while the constructor is still running. On SDK levels
        // below 16 the peer is null.
        this.peer = factory.create(this);
    }

    /**
     * Wraps an existing peer and skips the factory.
     */
    public CompatHolder(Object object) {
        this.peer = object;
    }

    public Object getPeer() {
        return this.peer;
    }

    public AccessibilityNodeInfoCompat getPage(int i) {
        return null;
    }

    public boolean handleCommand(int i, int i1, Bundle bundle) {
        return false;
    }

    public List<AccessibilityNodeInfoCompat> listPages(String s, int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat getCachedPage(int i) {
        return null;
    }

    /**
     * Each factory subclasses the one for the next lower level and overrides only create.
     */
    static class Api19Factory extends Api16Factory {
        @Override
        public Object create(CompatHolder holder) {
            return Api19Wrapper.wrap(new Api19Bridge(this, holder));
        }
    }

    static class Api16Factory extends FallbackFactory {
        @Override
        public Object create(CompatHolder holder) {
            return CallbackWrapper.wrap(new Api16Bridge(this, holder));
        }
    }

    static class FallbackFactory implements Factory {
        @Override
        public Object create(CompatHolder holder) {
            return null;
        }
    }

    interface Factory {
        Object create(CompatHolder holder);
    }
}
