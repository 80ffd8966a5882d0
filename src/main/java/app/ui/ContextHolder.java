/*
 * Wraps a context so its Resources come from ContextResources, created once per wrapper. wrap
 * returns the context unchanged when it is already wrapped or vector drawables need no help, so
 * wrapping twice never nests.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/** Context whose resources load drawables through ContextResources (only where vectors need it). */
public final class ContextHolder extends ContextWrapper {
    private Resources resources;

    private ContextHolder(Context base) {
        super(base);
    }

    public static Context wrap(Context context) {
        if (!(context instanceof ContextHolder) && ContextResources.shouldUseVectorDrawables()) {
            return new ContextHolder(context);
        }
        return context;
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            // Built on the first request and reused afterwards.
            resources = new ContextResources(this, super.getResources());
        }
        return resources;
    }
}
