/*
 * Returns a locale's script through an implementation chosen once by SDK level when the class
 * loads. At SDK 14 and up it delegates to IcuLocaleCompat, and below that it returns null.
 */
package app.ui;

import android.os.Build;

import java.util.Locale;

public final class ScriptUtils
{
  private static ScriptImpl implementation;
  
  static
  {
    // The 21 and 14 branches both delegate to IcuLocaleCompat. SDK 19, for example, takes the
    // second branch with the same result.
    if (Build.VERSION.SDK_INT >= 21) {
      implementation = new Api21Impl();
    } else if (Build.VERSION.SDK_INT >= 14) {
      implementation = new Api14Impl();
    } else {
      implementation = new BaseImpl();
    }
  }
  
  public static String getScript(Locale paramLocale)
  {
    return implementation.getScript(paramLocale);
  }
  
  static class Api21Impl
    implements ScriptUtils.ScriptImpl
  {
    @Override
    public String getScript(Locale paramLocale)
    {
      return IcuLocaleCompat.getScript2(paramLocale);
    }
  }
  
  static class Api14Impl
    implements ScriptUtils.ScriptImpl
  {
    @Override
    public String getScript(Locale paramLocale)
    {
      return IcuLocaleCompat.getScript2(paramLocale);
    }
  }
  
  static class BaseImpl
    implements ScriptUtils.ScriptImpl
  {
    @Override
    public String getScript(Locale paramLocale)
    {
      // Callers on SDK levels below 14 always get null here and must handle it.
      return null;
    }
  }
  
  static abstract interface ScriptImpl
  {
    public abstract String getScript(Locale paramLocale);
  }
}
