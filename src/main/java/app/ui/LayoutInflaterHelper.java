/*
 * Sets and reads a LayoutInflater's factory through one implementation, which is chosen once by
 * API level when the class loads and held in IMPL. Callers use only the two static methods. Below
 * API 21 the factory is set through InflaterBaseHelper, and from 21 through LayoutInflaterCompat.
 * Reading always goes through InflaterBaseHelper, because no subclass overrides getFactory.
 */
package app.ui;

import android.os.Build;
import android.view.LayoutInflater;

public  final  class LayoutInflaterHelper
{
  static  LayoutInflaterHelper.LayoutInflaterImpl  IMPL;

  // Picks the implementation matching the running API level.
  static
  {
    // For example, API 23 takes the first branch, API 15 the second and API 9 the base.
    if (Build.VERSION.SDK_INT >= 21)
    {
      IMPL = new LayoutInflaterHelper.LayoutInflaterApi21();
    }
    else
    if (Build.VERSION.SDK_INT >= 11)
    {
      IMPL = new LayoutInflaterHelper.LayoutInflaterApi11();
    }
    else
    {
      IMPL = new LayoutInflaterHelper.LayoutInflaterBase();
    }
  }

  public static  void  setFactory (LayoutInflater inflater, ExtraMessages factory)
  {
    IMPL.setFactory(inflater, factory);
  }

  public static  ExtraMessages  getFactory (LayoutInflater inflater)
  {
    return  IMPL.getFactory(inflater);
  }

  static  class LayoutInflaterBase  implements LayoutInflaterHelper.LayoutInflaterImpl
  {
    @Override
    public  void  setFactory (LayoutInflater inflater, ExtraMessages factory)
    {
      InflaterBaseHelper.setFactory(inflater, factory);
    }

    @Override
    public  ExtraMessages  getFactory (LayoutInflater inflater)
    {
      return  InflaterBaseHelper.getFactory(inflater);
    }
  }

  static  class LayoutInflaterApi11 extends LayoutInflaterHelper.LayoutInflaterBase
  {
    @Override
    public  void  setFactory (LayoutInflater inflater, ExtraMessages factory)
    {
      // This is the same call as the base class, so API 11 to 20 set the factory exactly as the
      // base does.
      InflaterBaseHelper.setFactory(inflater, factory);
    }
  }

  static  class LayoutInflaterApi21 extends LayoutInflaterHelper.LayoutInflaterApi11
  {
    @Override
    public  void  setFactory (LayoutInflater inflater, ExtraMessages factory)
    {
      // Only this path differs, and it still inherits getFactory from the base class.
      LayoutInflaterCompat.setFactory(inflater, factory);
    }
  }

  interface LayoutInflaterImpl
  {
    void  setFactory (LayoutInflater inflater, ExtraMessages factory);

    ExtraMessages  getFactory (LayoutInflater inflater);
  }
}
