/*
 * SeekBar whose constructors all end in the three-argument one, which defaults to the platform
 * seekBarStyle. That constructor fetches the DrawableInflater instance and lets SeekBarThumbHelper
 * apply styled attributes such as the thumb.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ThemedSeekBar extends SeekBar {

    private DrawableInflater tintManager;
    private SeekBarThumbHelper seekBarHelper;

    public ThemedSeekBar(Context context) {
        this(context, (AttributeSet)null);
    }

    public ThemedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public ThemedSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.tintManager = DrawableInflater.getInstance();
        // Runs after super, so the attribute values applied here override what SeekBar set up
        // itself.
        this.seekBarHelper = new SeekBarThumbHelper(this, this.tintManager);
        this.seekBarHelper.loadAttributes(attrs, defStyle);
    }
}
