/*
 * Carries two styling attributes of a TextView that the view itself does not apply here.
 * loadFromAttributes reads and keeps drawableTint from the view's XML and style;
 * applyCompoundTints later pushes it onto whatever compound drawables the view has at that moment,
 * so it must run again after the drawables change. onSetTextAppearance reads textAllCaps from a
 * text appearance resource and sets it on the view directly.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** Applies textAllCaps from a text appearance and the drawableTint to a TextView's compound drawables. */
final class TextHelper {
    /**
     * Single-attribute arrays, so the wanted attribute is always index 0 in the TypedArray read
     * with them.
     */
    private static final int[] ATTRS = {android.R.attr.drawableTint};
    private static final int[] APPEARANCE_ATTRS = {android.R.attr.textAllCaps};
    private final TextView view;
    private ColorStateList drawableTint;

    private TextHelper(TextView view) {
        this.view = view;
    }

    static TextHelper create(TextView view) {
        return new TextHelper(view);
    }

    /**
     * Only sets the tint when the attribute is present, so a style without drawableTint keeps any
     * tint held before.
     */
    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                drawableTint = a.getColorStateList(0);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * An appearance without textAllCaps leaves the view's current caps setting as it is rather
     * than turning it off.
     */
    void onSetTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, APPEARANCE_ATTRS);
        try {
            if (a.hasValue(0)) {
                view.setAllCaps(a.getBoolean(0, false));
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * With no tint loaded this is a no-op, leaving drawables as they came.
     */
    void applyCompoundTints() {
        if (drawableTint == null) {
            return;
        }
        for (Drawable d : view.getCompoundDrawables()) {
            if (d != null) {
                // mutate gives this drawable its own state, so tinting it does not tint other
                // users of the same drawable resource.
                d.mutate().setTintList(drawableTint);
                // A tint list chooses its colour by state, so a stateful drawable is given the
                // view's current state for the tint to match now.
                if (d.isStateful()) {
                    d.setState(view.getDrawableState());
                }
            }
        }
    }
}
