/*
 * Scrolls a target view while a touch rests near an edge of the touched view. onTouch turns the
 * touch position into a per-axis speed in pixels per millisecond and stores it in a shared
 * ScrollState. A ScrollRunnable, reposted every animation frame, then scrolls the target
 * vertically through the abstract scrollBy, with a speed that ramps up and, after release, ramps
 * down. Subclasses supply scrollBy and canTargetScrollBy, and setEnabled(true) must be called
 * before touches have any effect.
 */
package app.ui;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;


public abstract class AutoScrollHelper
  implements View.OnTouchListener
{
  /**
   * Default wait before the first scroll of a gesture, so a plain tap near an edge does not
   * scroll.
   */
  private static final int tapTimeout = ViewConfiguration.getTapTimeout();
  private boolean enabled;
  /**
   * Set once this gesture's first scroll is scheduled, so later moves skip the activation delay.
   */
  private boolean hasStarted;
  /**
   * True between scheduling a scroll and the runnable's first run, which resets ScrollState
   * timing.
   */
  private boolean justStarted;
  private boolean isScrolling;
  private final View target;
  private final ScrollState scroller = new ScrollState();
  private final Interpolator interpolator = new AccelerateInterpolator();
  /**
   * Each per-axis array holds x at index 0 and y at index 1.
   */
  private float[] edgeRatio;
  private float[] maxEdgeValues;
  /**
   * Multiplied by the target's size to give the speed scale, despite the name.
   */
  private float[] minVelocity;
  /**
   * Used as the lower speed clamp, while maxVelocity is the upper one.
   */
  private float[] maxVelocityLimit;
  private float[] maxVelocity;
  private int edgeType;
  private int activationDelay;
  private boolean sendCancelEvent;
  private ScrollRunnable scrollRunnable;
  
  public AutoScrollHelper(SwipeBehavior.ListTarget paramHost)
  {
    this.edgeRatio = new float[] { 0.0F, 0.0F };
    this.maxEdgeValues = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
    this.minVelocity = new float[] { 0.0F, 0.0F };
    this.maxVelocityLimit = new float[] { 0.0F, 0.0F };
    this.maxVelocity = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
    this.target = paramHost;
    
    DisplayMetrics localDisplayMetrics = Resources.getSystem().getDisplayMetrics();
    // Speeds are scaled by density. At density 2.0, i is 3150 and j is 630, which gives limits of
    // 3.15 and 0.63 px/ms.
    int i = (int)(1575.0F * localDisplayMetrics.density + 0.5F);
    int j = (int)(315.0F * localDisplayMetrics.density + 0.5F);
    this.maxVelocity[0] = (i / 1000.0F);
    this.maxVelocity[1] = (i / 1000.0F);
    this.maxVelocityLimit[0] = (j / 1000.0F);
    this.maxVelocityLimit[1] = (j / 1000.0F);
    this.edgeType = 1;
    this.maxEdgeValues[0] = Float.MAX_VALUE;
    this.maxEdgeValues[1] = Float.MAX_VALUE;
    this.edgeRatio[0] = 0.2F;
    this.edgeRatio[1] = 0.2F;
    this.minVelocity[0] = 0.001F;
    this.minVelocity[1] = 0.001F;
    this.activationDelay = tapTimeout;
    // decayDuration is the ramp-up time in ms, and duration caps the ramp-down time.
    this.scroller.decayDuration = 500;
    this.scroller.duration = 500;
  }
  
  public final AutoScrollHelper setEnabled(boolean paramBoolean)
  {
    // Turning off a live scroll cancels it if the runnable has not started yet. Otherwise it
    // starts the ramp-down.
    if ((this.enabled) && (!paramBoolean))
    {
      if (this.justStarted) {
        this.isScrolling = false;
      } else {
        this.scroller.update();
      }
    }
    this.enabled = paramBoolean;
    
    return this;
  }
  
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Always returns false, so the view keeps its own touch handling.
    if (!this.enabled) {
      return false;
    }
    switch (MotionEventCompat.getActionMasked(paramMotionEvent))
    {
    case 0: 
      // ACTION_DOWN resets the gesture flags and falls through to the move case, so the speed is
      // computed at the down point too.
      this.sendCancelEvent = true;
      this.hasStarted = false;
    case 2: 
      float f1 = computeTargetVelocity(0, paramMotionEvent.getX(), paramView.getWidth(), this.target.getWidth());
      float f2 = computeTargetVelocity(1, paramMotionEvent.getY(), paramView.getHeight(), this.target.getHeight());
      ScrollState localScrollState = this.scroller;
      localScrollState.dx = f1;
      localScrollState.dy = f2;
      // Starts scrolling only when none is running and the vertical speed points somewhere the
      // target can scroll.
      if ((!this.isScrolling) && (shouldScroll()))
      {
        if (this.scrollRunnable == null) {
          this.scrollRunnable = new ScrollRunnable();
        }
        this.isScrolling = true;
        this.justStarted = true;
        // The first touch waits for the activation delay before scrolling starts
        if ((this.hasStarted) || (this.activationDelay <= 0)) {
          this.scrollRunnable.run();
        } else {
          ViewCompat.postOnAnimationDelayed(this.target, this.scrollRunnable, this.activationDelay);
        }
        this.hasStarted = true;
      }
      break;
    // Up and cancel end the scroll just as setEnabled(false) does.
    case 1: 
    case 3: 
      if (this.justStarted) {
        this.isScrolling = false;
      } else {
        this.scroller.update();
      }
      break;
    }
    return false;
  }
  
  private boolean shouldScroll()
  {
    ScrollState localScrollState = this.scroller;
    // dy/|dy| gives the sign, 1 or -1. When dy is 0 it is 0/0, which is NaN, and the int cast
    // turns that into 0, so there is no scroll. Only the vertical axis decides.
    int i = (int)(localScrollState.dy / Math.abs(localScrollState.dy));
    int j = (int)(localScrollState.dx / Math.abs(localScrollState.dx));
    return (i != 0) && (canTargetScrollBy(i));
  }
  
  /**
   * Takes the axis, touch coordinate, touched-view size and target size. Example: target height
   * 1000 × 0.001 gives a scale of 1, and an edge strength of 0.5 gives 0.5 px/ms. At density 2
   * that is raised to the 0.63 minimum.
   */
  private float computeTargetVelocity(int paramInt, float paramFloat1, float paramFloat2, float paramFloat3)
  {
    float f1 = computeScrollDistance(this.edgeRatio[paramInt], paramFloat2, this.maxEdgeValues[paramInt], paramFloat1);
    if (f1 == 0.0F) {
      return 0.0F;
    }
    float f2 = this.minVelocity[paramInt];
    float f3 = this.maxVelocityLimit[paramInt];
    float f4 = this.maxVelocity[paramInt];
    float f5 = f2 * paramFloat3;
    if (f1 > 0.0F)
    {
      float f6 = f1 * f5;
      if (f6 > f4) {
        return f4;
      }
      if (f6 < f3) {
        return f3;
      }
      return f6;
    }
    // Negative strengths are clamped by magnitude and then given their sign back.
    float f6 = -f1 * f5;
    if (f6 > f4) {
      f6 = f4;
    } else if (f6 < f3) {
      f6 = f3;
    }
    return -f6;
  }
  
  private float computeScrollDistance(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    // The edge zone is a fraction of the view size, capped by maxEdgeValues. For an 800 px height
    // it is 160 px.
    float f1 = paramFloat1 * paramFloat2;
    
    float f2 = constrain(f1, 0.0F, paramFloat3);
    float f3 = getEdgeValue(paramFloat4, f2);
    float f4 = getEdgeValue(paramFloat2 - paramFloat4, f2);
    
    // The trailing-edge value minus the leading one is positive near the bottom or right edge. For
    // y = 760 of 800: f3 = 0 and f4 = 1 − 40/160 = 0.75, which AccelerateInterpolator squares to
    // 0.5625.
    float f5 = f4 - f3;
    float f6;
    if (f5 < 0.0F) {
      f6 = -this.interpolator.getInterpolation(-f5);
    } else if (f5 > 0.0F) {
      f6 = this.interpolator.getInterpolation(f5);
    } else {
      return 0.0F;
    }
    return constrain(f6, -1.0F, 1.0F);
  }
  
  private float getEdgeValue(float paramFloat1, float paramFloat2)
  {
    // A zero-sized edge zone means no scrolling.
    if (paramFloat2 == 0.0F) {
      return 0.0F;
    }
    switch (this.edgeType)
    {
    case 0: 
    case 1: 
      // Types 0 and 1 rise linearly from 0 at the zone's inner border to 1 at the edge. Beyond the
      // edge, only type 1 during an active scroll keeps the value at 1.
      if (paramFloat1 < paramFloat2)
      {
        if (paramFloat1 >= 0.0F) {
          return 1.0F - paramFloat1 / paramFloat2;
        }
        if ((this.isScrolling) && (this.edgeType == 1)) {
          return 1.0F;
        }
      }
      break;
    case 2: 
      // Type 2 acts only outside the view and grows with the distance: 80 px out with a 160 px
      // zone gives 0.5.
      if (paramFloat1 < 0.0F) {
        return paramFloat1 / -paramFloat2;
      }
      break;
    }
    return 0.0F;
  }
  
  private static float constrain(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    // Checks the upper bound first, so the result is max when max < min.
    return paramFloat1 > paramFloat3 ? paramFloat3 : paramFloat1 < paramFloat2 ? paramFloat2 : paramFloat1;
  }
  
  public abstract void scrollBy(int paramInt);
  
  public abstract boolean canTargetScrollBy(int paramInt);
  
  static final class ScrollState
  {
    int effectiveDuration;
    float dx;
    float dy;
    float startValue;
    /**
     * Long.MIN_VALUE until the runnable records a real start. A stopTime of −1 means the touch has
     * not been released.
     */
    long startTime = Long.MIN_VALUE;
    long stopTime = -1L;
    long lastUpdateTime = 0L;
    int deltaX = 0;
    int deltaY = 0;
    int decayDuration;
    int duration;
    
    public ScrollState() {}
    
    public final void update()
    {
      long l = AnimationUtils.currentAnimationTimeMillis();
      int i = (int)(l - this.startTime);
      // The ramp-down length is the time scrolled so far, clamped to 0..duration. A release 300 ms
      // after the start gives 300 ms.
      this.effectiveDuration = (i > this.duration ? this.duration : i < 0 ? 0 : i);
      // This must run before stopTime is assigned, so that it still reads the ramp-up value at
      // release.
      this.startValue = computeValue(l);
      this.stopTime = l;
    }
    
    // Ramps up to 0.5 while running; after update() it continues from the value stored then
    final float computeValue(long paramLong)
    {
      if (paramLong < this.startTime) {
        return 0.0F;
      }
      if ((this.stopTime < 0L) || (paramLong < this.stopTime))
      {
        // Halfway through a 500 ms decayDuration, f is 0.5 and the value is 0.25.
        float f = (float)(paramLong - this.startTime) / this.decayDuration;
        
        f = AutoScrollHelper.constrain(f, 0.0F, 1.0F);
        return 0.5F * f;
      }
      long l = paramLong - this.stopTime;
      // With startValue 0.5 the value goes from 0.5 at release to 1 after effectiveDuration ms.
      return 1.0F - this.startValue + this.startValue * AutoScrollHelper.constrain((float)l / this.effectiveDuration, 0.0F, 1.0F);
    }
  }
  
  final class ScrollRunnable
    implements Runnable
  {
    private ScrollRunnable() {}
    
    @Override
    public final void run()
    {
      if (!AutoScrollHelper.this.isScrolling) {
        return;
      }
      // The first run after scheduling sets the start time. It sets startValue to 0.5, so an
      // immediate stop begins the ramp-down from full speed.
      if (AutoScrollHelper.this.justStarted)
      {
        AutoScrollHelper.this.justStarted = false;
        
        ScrollState localScrollState = AutoScrollHelper.this.scroller;
        localScrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
        localScrollState.stopTime = -1L;
        localScrollState.lastUpdateTime = localScrollState.startTime;
        localScrollState.startValue = 0.5F;
        localScrollState.deltaX = 0;
        localScrollState.deltaY = 0;
      }
      ScrollState localScrollState = AutoScrollHelper.this.scroller;
      boolean bool;
      // Stops once a release has happened and its ramp-down time has fully passed.
      bool = (localScrollState.stopTime > 0L) && (AnimationUtils.currentAnimationTimeMillis() > localScrollState.stopTime + localScrollState.effectiveDuration);
      if ((bool) || (!AutoScrollHelper.this.shouldScroll()))
      {
        AutoScrollHelper.this.isScrolling = false;
        return;
      }
      // Sent only once per gesture, because ACTION_DOWN re-arms the flag.
      if (AutoScrollHelper.this.sendCancelEvent)
      {
        AutoScrollHelper.this.sendCancelEvent = false;
        
        // Cancel the target's own touch handling once scrolling takes over
        long l = SystemClock.uptimeMillis();
        MotionEvent localMotionEvent = MotionEvent.obtain(l, l, 3, 0.0F, 0.0F, 0);
        AutoScrollHelper.this.target.onTouchEvent(localMotionEvent);
        localMotionEvent.recycle();
      }
      if (localScrollState.lastUpdateTime == 0L) {
        throw new RuntimeException("Cannot compute scroll delta before calling start()");
      }
      long l = AnimationUtils.currentAnimationTimeMillis();
      float f = localScrollState.computeValue(l);
      // The parabola 4f − 4f² maps the value to a speed factor: 0.5 gives 1, 0.875 gives 0.4375
      // and 1 gives 0.
      f = 4.0F * f + -4.0F * f * f;
      long l1 = l - localScrollState.lastUpdateTime;
      localScrollState.lastUpdateTime = l;
      // Pixels are the factor × elapsed ms × px/ms. A factor of 1 over 16 ms at 0.63 gives
      // (int)10.08 = 10.
      localScrollState.deltaX = ((int)(f * l1 * localScrollState.dx));
      localScrollState.deltaY = ((int)(f * l1 * localScrollState.dy));
      int i = localScrollState.deltaY;
      
      AutoScrollHelper.this.scrollBy(i);
      
      // Reposts for the next frame until one of the stop checks above returns.
      ViewCompat.postOnAnimation(AutoScrollHelper.this.target, this);
    }
  }
}
