package app.ui;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

public  final  class SliderPagerRunnable  implements Runnable
{
  private  ViewPagerEx  pager;

  public SliderPagerRunnable (ViewPagerEx pager)
  {
    this.pager = pager;
  }

  @Override
  public  final  void  run()
  {
    ViewPagerEx.advanceCurrentItem(this.pager);
    // currentItem is read after the static call, so setCurrentItem receives the value left by that call.
    this.pager.setCurrentItem(this.pager.currentItem);
  }
}
