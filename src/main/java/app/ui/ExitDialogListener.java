/*
 * On the positive button, resets each shared cache or state singleton that currently exists. It
 * then restarts the app at its main activity and finishes the parent activity, so the current
 * screen stack is left behind.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvarel.bima.tablet.Main;

final class ExitDialogListener implements DialogInterface.OnClickListener {
   private AnimHost owner;

   ExitDialogListener(AnimHost host) {
      this.owner = host;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing here.
      if(which == -1) {
         if(AppManager.instance != null) {
            AppManager.instance.reset();
         }

         if(HistoryCache.instance != null) {
            HistoryCache.instance.reset();
         }

         if(ContactRouterActivity.instance != null) {
            ContactRouterActivity.instance.reset();
         }

         if(AppState.instance != null) {
            AppState.instance.reset();
         }

         if(PageCache.instance != null) {
            PageCache.instance.reset();
         }

         if(ContactCache.instance != null) {
            ContactCache.instance.reset();
         }

         Intent intent = new Intent(this.owner.getParent(), Main.class);
         // NEW_TASK allows starting from this context, and CLEAR_TOP removes activities above an
         // existing main activity in its task rather than stacking on them.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.owner.startActivity(intent);
         this.owner.getParent().finish();
      }

   }
}
