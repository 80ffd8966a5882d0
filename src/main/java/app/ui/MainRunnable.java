/*
 * When run, prints a debug line, increments Main's resumeCount and then calls Main.autoLogin,
 * which therefore sees the raised count.
 */
package app.ui;

import com.talvarel.bima.tablet.Main;

public final class MainRunnable implements Runnable {
   private Main main;

   public MainRunnable(Main main) {
      this.main = main;
   }

   @Override
   public final void run() {
      System.out.println("jordan handler");
      this.main.resumeCount++;
      Main.autoLogin(this.main);
   }
}
