/*
 * Resets the swipe state whenever the adapter's data changes, so an old open-row position cannot
 * point at a different item.
 */
package app.ui;

import android.database.DataSetObserver;

final  class DataSetChangeObserver extends DataSetObserver
{
  private  AdapterHolder  holder;

  DataSetChangeObserver (AdapterHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public  final  void  onChanged()
  {
    super.onChanged();
    if (this.holder.swipeListener != null)
    {
      this.holder.swipeListener.reset();
    }

    // This runs even when no swipe listener is set.
    this.holder.openPosition = AdapterHolder.INVALID_POSITION;
  }
}
