/*
 * An ImageView that, when it has a drawable, takes the width its parent offers and a height that
 * keeps the drawable's aspect ratio, rounded up. Without a drawable it measures as a normal
 * ImageView.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class IconImageView extends ImageView {
    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Keep the drawable's aspect ratio at the measured width
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            // For a width of 300 and a 200×100 drawable, the height is ceil(300×100/200) = 150.
            // The height spec and the width spec's mode are not consulted on this path.
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
