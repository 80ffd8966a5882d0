/*
 * A FrameLayout that only stores the drawables and flags. The OutlineDelegate set as background in
 * the constructor reads these fields to decide what to draw.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of a bar whose background DualDrawable/OutlineDelegate draws: either the single
 * (split) background, or the first one with the second (stacked) one over it when shown.
 */
public class DrawableHost extends FrameLayout {
    /**
     * When true the single drawable is used and the first/second pair is ignored.
     */
    boolean useSingle;
    android.graphics.drawable.Drawable singleDrawable;
    android.graphics.drawable.Drawable firstDrawable;
    android.graphics.drawable.Drawable secondDrawable;
    /**
     * Whether the second drawable is drawn over the first.
     */
    boolean showSecond;

    public DrawableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new OutlineDelegate(this));
    }
}
