/*
 * Click handler that clears AppState and AppManager, then has the MainTabActivity two parents
 * above the given activity navigate back to AppManager.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

final class ContainerClickListener implements View.OnClickListener
{

	private Activity container;
	
	ContainerClickListener(Activity container)
	{
		this.container = container;
	}
	
	public final void onClick(View view)
	 {

		 // A null singleton is only logged, so navigation still runs.
		 try {
			 AppState.instance.reset();
			 AppManager.instance.reset();
		 } catch (NullPointerException e){
			 e.printStackTrace();
		 }

		 // restart All Application
		 ((MainTabActivity)container.getParent().getParent()).
				 navigateTo(AppManager.class.getName());
	 }
	
}
