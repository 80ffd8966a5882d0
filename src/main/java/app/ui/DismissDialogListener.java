/*
 * Dialog button handler that resets the shared app manager and switches the tab host, two parents
 * up, to the app manager screen.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
   private ScreenHolder owner;

   DismissDialogListener(ScreenHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // If the shared instance is null the exception is caught, so the navigation below still
      // runs.
      try {
         AppManager.instance.reset();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      ((MainTabActivity)this.owner.activity.getParent().getParent()).navigateTo(AppManager.class.getName());
   }
}
