/*
 * Declares a setter for a listener that receives system-window insets as a Rect.
 */
package app.ui;

import android.graphics.Rect;

public interface WindowInsetsListenerHolder {
  void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);

  public interface OnFitSystemWindowsListener {
    void onFitSystemWindows(Rect insets);
  }
}
