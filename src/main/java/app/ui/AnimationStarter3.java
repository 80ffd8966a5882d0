/*
 * Starts the frame animation it was given when run, so the start can be posted to run later
 * instead of happening immediately.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final  class AnimationStarter3  implements Runnable
{
  private  WelcomeFlyListener  host;
  private  AnimationDrawable  drawable;

  AnimationStarter3 (WelcomeFlyListener host, AnimationDrawable drawable)
  {
    this.host = host;
    this.drawable = drawable;
  }

  @Override
  public final  void  run()
  {
    this.drawable.start();
  }
}
