/*
 * Rating bar whose measured width comes from the star bitmap supplied by a RatingBarDelegate,
 * which reads the view's attributes at construction using DrawableInflater's shared instance.
 * Height is left as the superclass measured it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Custom RatingBar which measures its width from the star bitmap
 */
public class StarRatingBar extends RatingBar {
    private DrawableInflater resourceProvider;
    private RatingBarDelegate delegate;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    /**
     * Both shorter constructors end here, with ratingBarStyle as the default style; the delegate
     * loads attributes only after super has set up the bar.
     */
    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resourceProvider = DrawableInflater.getInstance();
        delegate = new RatingBarDelegate(this, resourceProvider);
        delegate.loadAttributes(attrs, defStyleAttr);
    }

    /* (non-Javadoc)
    * @see android.widget.ProgressBar#onMeasure(int, int)
    */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Bitmap bitmap = delegate.getBitmap();
        if (bitmap != null) {
            // Width is one bitmap per star, so a 40 px bitmap and 5 stars request 200 px before
            // the spec is applied; without a bitmap the superclass size stands.
            int w = bitmap.getWidth() * getNumStars();
            w = ViewCompat.resolveSize(w, widthMeasureSpec, 0);

            setMeasuredDimension(w, getMeasuredHeight());
        }
    }
}
