/*
 * Installs a factory on the inflater that wraps the given ExtraMessages, or clears it with null
 * when none is passed.
 */
package app.ui;

import android.view.LayoutInflater;

class LayoutInflaterCompat
{
  static void setFactory(LayoutInflater paramLayoutInflater, ExtraMessages paramExtraMessages)
  {
    paramLayoutInflater.setFactory2(paramExtraMessages != null ? new InflaterBaseHelper.FactoryWrapper(paramExtraMessages) : null);
  }
}
