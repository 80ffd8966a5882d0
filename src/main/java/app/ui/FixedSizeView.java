/*
 * View that draws nothing and makes itself invisible if it was created visible. It measures to its
 * suggested minimum width and height within the parent's limits.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class FixedSizeView extends View {

    public FixedSizeView(Context context) {
        this(context, (AttributeSet)null);
    }

    public FixedSizeView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }

    public FixedSizeView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        if(getVisibility() == View.VISIBLE)
            setVisibility(View.INVISIBLE);
    }

    /**
     * Works out one dimension from a measure spec. AT_MOST (-2147483648) caps the wanted size, so
     * a minimum of 50 with a limit of 30 gives 30. EXACTLY (1073741824) returns the spec size.
     * UNSPECIFIED and any other mode keep the wanted size.
     */
    private static int measureDimension(int i, int j) {
        int k = View.MeasureSpec.getMode(j);
        j = View.MeasureSpec.getSize(j);
        switch(k) {
        default:
            return i;

        case -2147483648: 
            return Math.min(i, j);

        case 0:
            return i;

        case 1073741824: 
            break;
        }
        return j;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int i, int j) {
        setMeasuredDimension(measureDimension(getSuggestedMinimumWidth(), i), measureDimension(getSuggestedMinimumHeight(), j));
    }
}
