package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.talvarel.bima.tablet.R;

/**
  * A context wrapper that allows you to modify or replace the theme of the wrapped context.
  */
public final class ThemeContextWrapper extends ContextWrapper {

    private LayoutInflater inflater;

    private Resources.Theme theme;

    public int themeResId;
    /**
     * Creates a new context wrapper with the specified theme.
     * <p>
     * The specified theme will be applied on top of the base context's theme.
     * All theme attributes resolved from this wrapper will first try the
     * specified theme, and then fall back to the base context's theme if not
     * found.
     *
     * @param base the base context.
     * @param themeResId the resource ID of the theme to be applied on top of
     *            the base context's theme.
     */
    public ThemeContextWrapper(Context base, int themeResId) {
        super(base);

        this.themeResId = themeResId;
    }

    /**
     * Creates a new context wrapper with the specified theme.
     * <p>
     * The given theme is returned by {@link #getTheme()} as it is.
     *
     * @param base the base context.
     * @param theme the theme returned by this wrapper.
     */
    public ThemeContextWrapper(Context base, Resources.Theme theme) {
        super(base);

        this.theme = theme;
    }

    /* Theme mutators */

    @Override
    public final void setTheme(int resid) {
        // Once a theme exists, a new id is layered on top of it rather than on a fresh copy, so
        // the earlier style's values can remain.
        if (themeResId != resid) {
            themeResId = resid;
            applyTheme();
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        // A theme passed to the constructor, or one built earlier, is returned unchanged.
        if (theme != null) {
            return theme;
        }

        // Zero means no theme id was given; AppCompat Light is used instead.
        if (themeResId == 0) {
            themeResId = R.style.Theme_AppCompat_Light;
        }
        applyTheme();

        return theme;
    }

    /* Inflation */

    @Override
    public final Object getSystemService(String name) {
        // If we're asked for the layout inflater, ensure we return an
        // inflater that has been cloned in this context.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            // Cloned once and cached, so every view inflated through it resolves attributes
            // against this wrapper.
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        // Every other service comes from the base context.
        return getBaseContext().getSystemService(name);
    }

    /* Helpers */

    private void applyTheme() {
        // The first call copies the base theme into a new one, so attributes missing from
        // themeResId fall back to it; later calls only add the style.
        final boolean first = theme == null;
        if (first) {
            theme = getResources().newTheme();
            Resources.Theme theme = getBaseContext().getTheme();
            if (theme != null) {
                this.theme.setTo(theme);
            }
        }
        // With force set, this style overrides values already in the theme.
        theme.applyStyle(themeResId, true);
    }

}
