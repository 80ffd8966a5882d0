/*
 * Static pass-throughs to Context: one loads a drawable by resource id, the other returns the
 * directory for files kept out of backups.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

class ContextCompatHelper
{
  public static Drawable loadDrawable(Context paramContext, int paramInt)
  {
    return paramContext.getDrawable(paramInt);
  }
  
  public static File getNoBackupDir(Context paramContext)
  {
    return paramContext.getNoBackupFilesDir();
  }
}
