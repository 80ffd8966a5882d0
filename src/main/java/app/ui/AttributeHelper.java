/*
 * Reads drawable attributes from a styled attribute array.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/** Styled attributes of a view, with drawables loaded through DrawableInflater. */
public class AttributeHelper {
    public final Context context;
    public final TypedArray typedArray;

    public AttributeHelper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public Drawable getDrawable(int index) {
        // A reference attribute goes through DrawableInflater with its resource id; a missing
        // attribute, or a value with no resource id such as an inline color, falls back to the
        // TypedArray's own getDrawable.
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableInflater.getInstance().getDrawable(context, resId);
            }
        }
        return typedArray.getDrawable(index);
    }
}
