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
    WindowInsetsApi21 localWindowInsetsApi21 = new WindowInsetsApi21(paramWindowInsets);
    // The listener's result is cast back to WindowInsetsApi21. Returning any other type throws
    // ClassCastException.
    return ((WindowInsetsApi21)listener.onApplyWindowInsets(paramView, localWindowInsetsApi21)).getWrappedInsets();
  }
}
