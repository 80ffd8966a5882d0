package app.ui;

import android.view.View;
import android.view.WindowInsets;

final class WindowInsetsListener
  implements View.OnApplyWindowInsetsListener
{
  final InsetsListener2 listener;
  
  WindowInsetsListener(InsetsListener2 paramInsetsListener2)
  {
    this.listener = paramInsetsListener2;
  }
  
  @Override
  public final WindowInsets onApplyWindowInsets(View paramView, WindowInsets paramWindowInsets)
  {
    WindowInsetsWrapper localWindowInsetsApi21 = new WindowInsetsWrapper(paramWindowInsets);
    // The listener's result is cast back to WindowInsetsWrapper. Returning any other type throws
    // ClassCastException.
    return ((WindowInsetsWrapper)listener.onApplyWindowInsets(paramView, localWindowInsetsApi21)).getWrappedInsets();
  }
}
