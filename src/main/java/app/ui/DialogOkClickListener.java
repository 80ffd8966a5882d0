/*
 * On the dialog button click, resets the shared AppManager instance and has the tab activity two
 * parents up navigate to the AppManager screen.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogOkClickListener
  implements DialogInterface.OnClickListener
{
  private ChatActivity activity;
  
  DialogOkClickListener(ChatActivity a)
  {
    activity = a;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      // A NullPointerException here is only printed, and navigation still goes ahead.
      AppManager.instance.reset();
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
    ((MainTabActivity) activity.getParent().getParent()).navigateTo(AppManager.class.getName());
    
  }
}
