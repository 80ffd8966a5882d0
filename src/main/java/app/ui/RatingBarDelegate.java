/*
 * Reads the progressDrawable attribute from a progress bar's style and keeps the first bitmap
 * found in it, searching nested layers depth-first. Callers read that bitmap with getBitmap, and
 * it stays null until loadAttributes finds one.
 */
package app.ui;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Reads a progress bar's progress drawable from its styled attributes and keeps the bitmap of one
 * step (a star of a rating bar), which sizes the bar.
 */
class RatingBarDelegate {
    /**
     * Only one attribute is requested, so it is read at index 0.
     */
    private static final int[] ATTRS = {android.R.attr.progressDrawable};
    private final ProgressBar progressBar;
    final DrawableInflater drawableInflater;
    private Bitmap sampleTile;

    RatingBarDelegate(ProgressBar progressBar, DrawableInflater drawableInflater) {
        this.progressBar = progressBar;
        this.drawableInflater = drawableInflater;
    }

    void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = progressBar.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        AttributeHelper styled = new AttributeHelper(progressBar.getContext(), a);
        // The drawable is read before recycle, because the TypedArray must not be used afterwards.
        // Passing 0 as the default style resource leaves only attrs and defStyleAttr as sources.
        Drawable progress = styled.getDrawable(0);
        a.recycle();
        // With no drawable, the previous sampleTile is kept; a drawable holding no bitmap sets it
        // to null.
        if (progress != null) {
            sampleTile = findBitmap(progress);
        }
    }

    private static Bitmap findBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            // Layers are tried in order and the first bitmap wins; any drawable other than these
            // two types yields null.
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Bitmap bitmap = findBitmap(layers.getDrawable(i));
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    Bitmap getBitmap() {
        return sampleTile;
    }
}
