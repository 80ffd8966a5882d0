/*
 * Dialog button handler that closes the dialog and then asks the owner, reached through the bill
 * request callback's click listener, to fetch again.
 */
package app.ui;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
   private BillRequestCallback owner;

   DismissClickListener2(BillRequestCallback owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      AnimHost.retryFetch(this.owner.clickListener.owner);
   }
}
