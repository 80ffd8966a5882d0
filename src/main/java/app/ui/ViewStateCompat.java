/*
 * Static pass-throughs to View that report whether it has been laid out and whether it is attached
 * to a window.
 */
package app.ui;

import android.view.View;

class ViewStateCompat
{
  public static boolean isLaidOut(View paramView)
  {
    return paramView.isLaidOut();
  }
  
  public static boolean isAttachedToWindow(View paramView)
  {
    return paramView.isAttachedToWindow();
  }
}
