/*
 * Wraps a Runnable as a view click listener: each click runs it and ignores which view was
 * clicked.
 */
package app.ui;

import android.view.View;

final class ActionClickListener
  implements View.OnClickListener
{
  /**
   * Stored only; onClick never reads it.
   */
  final Object outer;
  final Runnable callback;
  
  ActionClickListener(Object paramHost, Runnable paramAction)
  {
    this.outer = paramHost;
    this.callback = paramAction;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.callback.run();
  }
}
