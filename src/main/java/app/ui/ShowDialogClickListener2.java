/*
 * Click handler that has the NavigationHelper for the host's parent show a dialog of the host's
 * packageNames, with PackageSpinnerListener receiving the choice.
 */
package app.ui;

import android.view.View;

final class ShowDialogClickListener2 implements View.OnClickListener{
	
	final PackageConfirmActivity host;
	
	ShowDialogClickListener2(PackageConfirmActivity host){
		this.host = host;
	}
	
	/**
	 * show dialog box to select package
	 */
	@Override
	public final void onClick(final View view) {		
	    NavigationHelper.getInstance(this.host.getParent()).showDialog(null,-1
	    		,14,this.host.packageNames,new PackageSpinnerListener(this));         	
	}
}
