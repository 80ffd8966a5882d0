package app.ui;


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
    owner.currentAnimator = ViewCompat.getViewPropertyAnimatorCompat(owner.topView)
      .translationY(-owner.topView.getHeight()).setListener(owner.animatorListener);
  }
}
