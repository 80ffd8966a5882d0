/*
 * Handles the answer to the exit prompt of AccountFormActivity. On the positive button it resets
 * every cached singleton that exists, skipping any that are null. It then restarts Main and
 * finishes the host's parent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvarel.bima.tablet.Main;

final class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

  private AccountFormActivity host;
  
  ExitConfirmListener(AccountFormActivity activity) {
    this.host = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    
    // -1 is DialogInterface.BUTTON_POSITIVE; negative or neutral presses leave all state
    // unchanged.
    if (i == -1) {
      if (AppManager.instance != null)
      AppManager.instance.reset();
      if (HistoryCache.instance != null)
      HistoryCache.instance.reset();
      if (ContactRouterActivity.instance != null)
      ContactRouterActivity.instance.reset();
      if (AppState.instance != null)
      AppState.instance.reset();
      if (PageCache.instance != null)
      PageCache.instance.reset();
      if (ContactCache.instance != null)
      ContactCache.instance.reset();
      
      Intent intent = new Intent(host.getParent(), Main.class);
      // CLEAR_TOP removes activities above an existing Main in the task, and the parent is
      // finished explicitly afterwards.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      host.startActivity(intent);
      host.getParent().finish();
    }
  }
}
