/*
 * Starts BackgroundService when the base class calls this hook.
 */
package app.ui;

import android.content.Intent;

public class ServiceLaunchActivity extends MessengerTarget {
   @Override
   public final void startBackgroundService() {
      this.startService(new Intent(this, BackgroundService.class));
   }
}
