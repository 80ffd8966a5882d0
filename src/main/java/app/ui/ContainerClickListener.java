package app.ui;

import android.view.View;

final class ContainerClickListener implements View.OnClickListener
{

	private TextDetailActivity container;
	
	ContainerClickListener(TextDetailActivity container)
	{
		this.container = container;
	}
	
	public final void onClick(View view)
	 {

		 // Reset failures are only logged, so the switch to the AppManager screen still happens.
		 try {
			 AppState.instance.reset();
			 AppManager.instance.reset();
		 } catch (NullPointerException e){
			 e.printStackTrace();
		 }

		 // restart All Application
		 ((MainTabActivity)container.getParent().getParent()).
				 showScreen(AppManager.class.getName());
	 }
	
}
