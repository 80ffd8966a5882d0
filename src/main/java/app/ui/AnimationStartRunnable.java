/*
 * Starts a frame animation, then schedules a follow-up callback on the activity's image view and,
 * if a target is set, sends it code TWO.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStartRunnable
  implements Runnable
{
  final BannerAnimationListener owner;
  private AnimationDrawable drawable;
  
  AnimationStartRunnable(BannerAnimationListener trigger, AnimationDrawable d)
  {
    owner = trigger;
    drawable = d;
  }
  
  @Override
  public final void run()
  {
    drawable.start();

    // Runs once the animation has played through, plus a short pause
    CallbackRunnable callback = new CallbackRunnable(this);
    // The delay is the duration BaseAnimActivity.getAnimationDuration reports plus 400 ms, so a
    // 1000 ms animation gets its callback after 1400 ms.
    owner.activity.getImageView().postDelayed(callback, BaseAnimActivity.getAnimationDuration(drawable) + 400L);
    if (owner.activity.animTarget != null) {
      owner.activity.animTarget.handleCode(ActionCode.ActionCodes.TWO);
    }
  }
}
