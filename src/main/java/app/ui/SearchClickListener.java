/*
 * Handles the search button on the info screen. It hides the header, then shows an error there if
 * the input is empty. Otherwise it opens the TRIms result screen with the entered code, using the
 * parent's navigation, so the parent must implement NavigationHost.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	private InfoActivity owner;
	
	SearchClickListener(InfoActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {		
		owner.headerView.setVisibility(View.GONE);
		if (owner.inputField.getText().toString().equalsIgnoreCase("")) {
			owner.headerView.setVisibility(View.VISIBLE);
			owner.headerView.setText(owner.labels.getServiceCodeError());	
		} else {
			Intent i = new Intent(owner.getParent(),TrimsResultActivity.class);
			i.putExtra(IntentKeys.subtitle,"TRIms");
			i.putExtra(IntentKeys.tkcCode,owner.inputField.getText().toString());
			
			((NavigationHost)owner.getParent()).navigate(owner.getClass().getName(), i);
			
		}
		
	}
	
}
