/*
 * Base for screens that, in onCreate, sets up a layout inflater, the ConnectionState2 settings and
 * a label set chosen by the stored language, then shows fixed-message dialogs through
 * NavigationHelper. Each dialog helper comes in two forms. The plain form targets getParent(), the
 * activity embedding this one. The ...For form targets an activity passed in. Static helpers close
 * the progress indicator and hide the soft keyboard.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity2 extends ImageSizeActivity {

	protected LayoutInflater inflater;

	protected ConnectionState2 settings;
	
	/**
	 * Source of the dialog message text; it is null until onCreate runs, so the dialog helpers
	 * must be called after it.
	 */
	protected LabelStrings dialogFactory;

	/** The same label set as dialogFactory, under the name the screens read. */
	protected LabelStrings labels;

	/** The ease-out curve of the screens' logo slide in onResume. */
	protected final android.view.animation.Interpolator interpolator = new QuintEaseOutInterpolator();
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settings =  ConnectionState2.init(this);
		// Language 0 uses the primary label set, every other language the secondary one
		if(ConnectionState2.getLanguage() == 0)
			dialogFactory = new LocalizedStrings2();
		else
			dialogFactory = new LocalizedStrings();
		// Points at the same object as dialogFactory, so both names give the same strings.
		labels = dialogFactory;
	}
	
	/**
	 * Shows the no-internet message with no title through the parent activity's helper, and hands
	 * the listener on for the button.
	 */
	protected final void showPositiveDialog(ErrorInfo listener){
		NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, dialogFactory.getNoInternetMessage(), listener);
	}
	
	protected final void showPositiveDialogFor(BaseActivity2 baseActivity2, DialogInterface.OnClickListener listener){
		NavigationHelper.getInstance(baseActivity2).showDialog(null, -1, 2, dialogFactory.getNoInternetMessage(), listener);
	}
	
	protected final void showNegativeDialog(PaymentResult listener){
		NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, dialogFactory.getMaintenanceMessage(), listener);
	}
	
	protected final void showNegativeDialogFor(BaseActivity2 baseActivity2, DialogInterface.OnClickListener listener){
		NavigationHelper.getInstance(baseActivity2).showDialog(null, -1, 2, dialogFactory.getMaintenanceMessage(), listener);
	}
	
	/**
	 * Same call shape, but with the launcher icon, the loading message and no listener.
	 */
	protected final void showErrorDialog(){
		NavigationHelper.getInstance(getParent()).showDialog(null, com.talvarel.bima.tablet.R.drawable.ic_launcher1, 13, dialogFactory.getLoadingMessage(), null);
	}
	
	protected final void showErrorDialogFor(Activity baseActivity2){
		NavigationHelper.getInstance(baseActivity2).showDialog(null, com.talvarel.bima.tablet.R.drawable.ic_launcher1, 13, dialogFactory.getLoadingMessage(), null);
	}

	/**
	 * Static because it needs no instance; it asks NavigationHelper to close its progress display.
	 */
	protected static void dismissAllDialogs(){
		NavigationHelper.dismissProgress();
	}
	
	/**
	 * Does nothing when no view has focus, since there is then no window token to hide the
	 * keyboard from.
	 */
	protected static void hideKeyboard(Activity baseActivity2) {
		Activity a = baseActivity2;
		if (a.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
		}
	}

}
