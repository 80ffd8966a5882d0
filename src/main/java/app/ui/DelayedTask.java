/*
 * Runs the work a subclass puts in onRun on the main thread after a delay. Each schedule call
 * first removes this instance's single Runnable from a shared main-looper Handler, so at most one
 * run per instance is pending, then posts it again and stamps lastRunTime.
 */
package app.ui;

import android.os.Handler;

abstract class DelayedTask {
  final Runnable task;
  final Dependencies service;

  DelayedTask(Dependencies dependencies) {
    if (dependencies == null) {
      throw new NullPointerException("null reference");
    }

    service = dependencies;
    active = true;
    task = new DelayedTaskRunnable(this);
  }

  public abstract void onRun();

  volatile long lastRunTime;
  boolean active;

  public final void schedule(long timeUnit) {
    lastRunTime = 0;
    getHandler().removeCallbacks(task);

    // A negative delay only cancels the pending run.
    if (timeUnit >= 0) {
      lastRunTime = service.clock.getWallTimeMillis();
      if (!getHandler().postDelayed(task, timeUnit)) {
        Dependencies dependencies = service;
        Dependencies.ensureInitialized(dependencies.logger);
        MeasurementLogger logger = dependencies.logger;
        long time = timeUnit;
        logger.log.warn("Failed to schedule delayed post. time", time);
      }
    }
  }

  private static volatile Handler mainHandler;

  final Handler getHandler() {
    if (mainHandler != null) {
      return mainHandler;
    }
    // Double-checked locking on the volatile field makes every instance, across threads, share one
    // Handler built from the first caller's context.
    synchronized (DelayedTask.class) {
      if (mainHandler == null) {
        mainHandler = new Handler(service.context.getMainLooper());
      }
      return mainHandler;
    }
  }
}
