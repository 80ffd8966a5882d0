package app.ui;

import app.ui.u1466;

final class SlideOutRunnable
  implements Runnable
{
  final AnimatedHost owner;

  SlideOutRunnable(AnimatedHost animatedHost)
  {
    owner = animatedHost;
  }
  
  @Override
  public final void run()
  {
    // Earlier animations are cancelled before the new animator is stored in currentAnimator.
    owner.cancelAnimations();

    // Slide the top view up by its own height
    owner.currentAnimator = u1466.ᐝ(owner.topView)
      .ˏ(-owner.topView.getHeight()).ˎ(owner.animatorListener);
  }
}
