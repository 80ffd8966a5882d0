/*
 * Extends the base attribute loading for a SeekBar by reading the thumb attribute. When the
 * attributes or style supply a thumb, it is applied as the thumb drawable.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

class SeekBarThumbHelper extends RatingBarDelegate {
    // android.R.attr.thumb
    private static final int[] THUMB_ATTRS = new int[]{16843074};
    private final SeekBar seekBar;

    SeekBarThumbHelper(SeekBar seekBar, DrawableInflater drawableInflater) {
        super(seekBar, drawableInflater);
        this.seekBar = seekBar;
    }

    @Override
    void loadAttributes(AttributeSet attrs, int defStyleAttr) {


        super.loadAttributes(attrs, defStyleAttr);
        Context context = this.seekBar.getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, THUMB_ATTRS, defStyleAttr, 0);
        AttributeHelper styledAttrs = new AttributeHelper(context, typedArray);
        // Index 0 is the only entry of THUMB_ATTRS. Without a thumb, the seek bar keeps its
        // current one.
        Drawable thumb = styledAttrs.getDrawable(0);
        if (thumb != null) {
            this.seekBar.setThumb(thumb);
        }

        // Recycled last, after the drawable has been read.
        styledAttrs.typedArray.recycle();
    }
}
