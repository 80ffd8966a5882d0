/*
 * Button bar that switches between a horizontal row and a vertical stack when its buttons no
 * longer fit. onMeasure first measures with a loosened width and checks whether the row came out
 * too small; if so, it calls stackButtons and measures again. A wider width than last time, or
 * turning off allowStacking, puts the buttons back in a row.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talvarel.bima.tablet.R;

public class ButtonBarLayout extends LinearLayout
{
  private boolean allowStacking;
  /**
   * Starts at -1 so any first measured width counts as growth.
   */
  private int lastSize = -1;
  
  public ButtonBarLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonBarLayout);
    allowStacking = array.getBoolean(R.styleable.ButtonBarLayout_allowStacking, false);
    array.recycle();
  }
  
  private void stackButtons(boolean stack)
  {
    // 1 and 0 are LinearLayout vertical and horizontal, 5 and 80 are Gravity right and bottom, and
    // 8 and 4 are GONE and INVISIBLE for the spacer.
    setOrientation(stack ? 1 : 0);
    setGravity(stack ? 5 : 80);
    View spacer = findViewById(R.id.spacer);
    if (spacer != null) {
      spacer.setVisibility(stack ? 8 : 4);
    }
    // Reverses every child but the last: for A B C, moving B to the front gives A C B, then moving
    // A gives C B A, so stacking and unstacking restore the order.
    for (int i = -2 + getChildCount(); i >= 0; i--) {
      bringChildToFront(getChildAt(i));
    }
  }
  
  public void setAllowStacking(boolean allowStacking)
  {
    if (this.allowStacking != allowStacking)
    {
      this.allowStacking = allowStacking;
      if ((!this.allowStacking) && (getOrientation() == 1)) {
        stackButtons(false);
      }
      requestLayout();
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    if (allowStacking)
    {
      if ((widthSize > this.lastSize) && (getOrientation() == 1)) {
        stackButtons(false);
      }
      this.lastSize = widthSize;
    }
    boolean needsRemeasure = false;
    int initialWidthMeasureSpec = widthMeasureSpec;
    // A row given an EXACTLY width is first measured with AT_MOST so the buttons report their real
    // width; the second pass restores the exact spec.
    if ((getOrientation() != 1) && (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824))
    {
      initialWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, -2147483648);
      needsRemeasure = true;
    }
    super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec);
    
    int measuredWidth = 0;
    if ((allowStacking) && (getOrientation() != 1))
    {
      boolean needsStacking = false;
      if (Build.VERSION.SDK_INT >= 11)
      {
        measuredWidth = 0xFF000000 & ViewCompat.getMeasuredWidth(this);
        // Keeps only the top byte of the width; that byte equals View.MEASURED_STATE_TOO_SMALL
        // when the buttons did not fit.
        if (measuredWidth == 16777216) {
          needsStacking = true;
        }
      }
      else
      {
        int childCount = getChildCount();
        
          for (int i = 0; i < childCount; i++)
          {
            View buttonView = getChildAt(i);
          	measuredWidth += buttonView.getMeasuredWidth();
          }
          
          // For example, buttons of 120 and 150 plus 16 padding on each side total 302, which
          // stacks in a 300 wide bar.
          if (measuredWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
            needsStacking = true;
          }
      }
      if (needsStacking)
      {
        stackButtons(true);
        needsRemeasure = true;
      }
    }
    if (needsRemeasure) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
