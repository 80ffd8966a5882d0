/*
 * Holds a view's background tint colours and blend mode and reapplies them to the view's current
 * background. loadFromAttributes reads both from XML and style; the setters store a value and
 * apply at once; onSetBackgroundResource and onSetBackgroundDrawable must be called after the view
 * changes background, so the new drawable gets the tint. applySupportBackgroundTint does the work
 * and does nothing until a list or mode has been set.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Keeps a view's background tint (list and mode) and applies it to whatever background it gets. */
final class TintBackgroundHelper {
    private static final int[] ATTRS = {android.R.attr.backgroundTint, android.R.attr.backgroundTintMode};
    private final View view;
    private final DrawableInflater drawableInflater;
    /**
     * Besides the values, it records whether each was set, so a mode alone can be applied without
     * touching the colours.
     */
    private final TintInfo tint = new TintInfo();

    TintBackgroundHelper(View view, DrawableInflater drawableInflater) {
        this.view = view;
        this.drawableInflater = drawableInflater;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                setTintList(a.getColorStateList(0));
            }
            if (a.hasValue(1)) {
                // The raw attribute int is used as an index into PorterDuff.Mode.values(), capped
                // at the last entry, e.g. a value past the end picks the last mode instead of
                // throwing.
                setTintMode(PorterDuff.Mode.values()[Math.min(a.getInt(1, 0), PorterDuff.Mode.values().length - 1)]);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * The resource id and drawable are not used; the tint is applied to whatever
     * view.getBackground returns now.
     */
    void onSetBackgroundResource(int resId) {
        applySupportBackgroundTint();
    }

    void onSetBackgroundDrawable(Drawable background) {
        applySupportBackgroundTint();
    }

    void setTintList(ColorStateList tintList) {
        tint.tintList = tintList;
        // Setting null clears the flag, so later applies leave the background's colours as they
        // are, while the drawable keeps a tint it already got.
        tint.hasTintList = tintList != null;
        applySupportBackgroundTint();
    }

    ColorStateList getTintList() {
        return tint.tintList;
    }

    void setTintMode(PorterDuff.Mode mode) {
        tint.tintMode = mode;
        tint.hasTintMode = mode != null;
        applySupportBackgroundTint();
    }

    PorterDuff.Mode getTintMode() {
        return tint.tintMode;
    }

    void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        // No background, or neither a list nor a mode set: nothing to do.
        if (background == null || !(tint.hasTintList || tint.hasTintMode)) {
            return;
        }
        // Mutated so the tint lands only on this view's copy of a drawable that may be shared with
        // other views.
        Drawable d = background.mutate();
        if (tint.hasTintList) {
            d.setTintList(tint.tintList);
        }
        if (tint.hasTintMode) {
            d.setTintMode(tint.tintMode);
        }
        // Brings a stateful background to the view's current state so the tint list's colour for
        // that state shows at once.
        if (d.isStateful()) {
            d.setState(view.getDrawableState());
        }
    }
}
