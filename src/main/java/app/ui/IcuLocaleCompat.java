/*
 * Finds a locale's script by calling ICU's addLikelySubtags through reflection, so a locale
 * without an explicit script gets the likely one. If the reflective call fails, it falls back to
 * the locale's own script.
 */
package app.ui;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

class IcuLocaleCompat
{
  private static Method addLikelySubtagsMethod;
  
  /**
   * The method is looked up once when the class loads. Any lookup failure is rethrown as
   * IllegalStateException, so the class cannot initialize.
   */
  static
  {
    try
    {
      Class localClass = Class.forName("libcore.icu.ICU");
      addLikelySubtagsMethod = localClass.getMethod("addLikelySubtags", new Class[] { Locale.class });
    }
    catch (Exception localException) {
      throw new IllegalStateException(localException);
    }
  }
  
  public static String getScript2(Locale paramLocale)
  {
    try
    {
      Object[] arrayOfObject = { paramLocale };
      return ((Locale)addLikelySubtagsMethod.invoke(null, arrayOfObject)).getScript();
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      Log.w("ICUCompatIcs", localInvocationTargetException);
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      Log.w("ICUCompatIcs", localIllegalAccessException);
    }
    // Reached only after an invocation or access failure.
    return paramLocale.getScript();
  }
}
