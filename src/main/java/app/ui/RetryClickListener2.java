/*
 * Dialog button handler that resets AppManager, only logging a null instance, then has the
 * MainTabActivity two levels above the chat activity navigate back to AppManager; AppState is not
 * reset.
 */
package app.ui;

import android.content.DialogInterface;

final class RetryClickListener2 implements DialogInterface.OnClickListener
{

	private MessageReceiver owner;
	
	RetryClickListener2(MessageReceiver owner)
	{
	  this.owner = owner;
	}
	
	public final void onClick(DialogInterface dialog, int id)
	{
		try{
			AppManager.instance.reset();
		} catch (NullPointerException e){
			e.printStackTrace();
		}

		// restart All Application
		((MainTabActivity)owner.controller.getParent().getParent()).
		  navigateTo(AppManager.class.getName());

	}
	 
}
