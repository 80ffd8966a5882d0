/*
 * Click handler that climbs two activity parents, a NavigationHost and then a MainTabActivity, and
 * switches that tab host to its first tab.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

final class ReturnToHomeTabListener implements View.OnClickListener{
	
	private Activity tabView;
	
	ReturnToHomeTabListener(Activity tabView){
		this.tabView = tabView;
	}

	@Override
	public final void onClick(View v) {
		final NavigationHost parent = ((NavigationHost)this.tabView.getParent());
				
		final TabHost tabHost = ((MainTabActivity)parent
				.getParent()).getTabHost();		
				
		tabHost.setCurrentTab(0);
	}
}
