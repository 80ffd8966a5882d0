/*
 * A lazily created process-wide singleton with two lookups. One uses the Context directly, and the
 * other goes to ContextResources' own superclass lookup.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawables for the tinted views and for ContextResources (one instance for the process). */
public final class DrawableInflater {
    private static DrawableInflater instance;

    /**
     * synchronized so that two threads calling at first use cannot create two instances.
     */
    public static synchronized DrawableInflater getInstance() {
        if (instance == null) {
            instance = new DrawableInflater();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        // Context.getDrawable exists from API level 21.
        return context.getDrawable(resId);
    }

    /** Called from ContextResources.getDrawable: the plain resource lookup, not back through it. */
    public Drawable loadDrawable(Context context, ContextResources resources, int resId) {
        return resources.superGetDrawable(resId);
    }
}
