/*
 * Measures the text normally and, if the last laid-out line was cut short with an ellipsis, lets
 * the text wrap to at most two lines at the medium text appearance size, then measures again.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

public class EllipsizeTwoLineTextView extends TextView{


	public EllipsizeTwoLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizeTwoLineTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
    public EllipsizeTwoLineTextView(Context context) {
		super(context);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                // Only the last line is checked, because a count above zero there means the
                // laid-out text did not fit.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    setSingleLine(false);
                    setMaxLines(2);
                    TypedArray a = getContext().obtainStyledAttributes(null, R.styleable.TextAppearance,
                            android.R.attr.textAppearanceMedium, android.R.style.TextAppearance_Medium);
                    // A size of 0 is the fallback when the appearance gives no text size, and the
                    // current size is then kept.
                    int textSize = a.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0);
                    if (textSize != 0) {
                        // textSize is already expressed in pixels
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    a.recycle();
                    // Measures a second time because the wrapping, line limit and size changes
                    // above alter the space the text needs; without it the first measurement would
                    // stand.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }


}
