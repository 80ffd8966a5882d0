/*
 * Static pass-throughs to Drawable's auto-mirror and alpha methods, plus a wrap helper that puts a
 * drawable inside a WrappedDrawable.
 */
package app.ui;

import android.graphics.drawable.Drawable;

class DrawableCompatUtils
{
  public static  void  setAutoMirrored (Drawable drawable, boolean mirrored)
  {
    drawable.setAutoMirrored(mirrored);
  }

  public static  boolean  isAutoMirrored (Drawable drawable)
  {
    return drawable.isAutoMirrored();
  }

  public static  Drawable  wrap (Drawable drawable)
  {
    // The instanceof check prevents double wrapping, because an existing BaseWrapperDrawable is
    // returned as is.
    if (!(drawable instanceof BaseWrapperDrawable))
    {
      return  new WrappedDrawable(drawable);
    }

    return  drawable;
  }

  public static  int  getAlpha (Drawable drawable)
  {
    return drawable.getAlpha();
  }
}
