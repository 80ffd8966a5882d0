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
    ViewPagerEx.ˋ(this.pager);
    ViewPagerEx currentPager = this.pager;
    // ॱ is read after the static call, so ˎ receives the value left by that call.
    currentPager.ˎ(currentPager.ॱ);
  }
}
