/*
 * Shows app dialogs through one shared instance whose state is static. getInstance stores the
 * owning activity and reads the language setting. showDialog then builds an AlertDialog or a
 * ProgressDialog chosen by a numeric type, with button labels picked by that language. Progress
 * dialogs are kept in a static field, so the dismiss aliases or the next showDialog can close
 * them. getInstance must run before showDialog or openUrl, since both use the stored activity.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.ListAdapter;
import com.talvarel.bima.tablet.R;

/**
 * Helper class to display different types of dialogs
 *
 */
public class NavigationHelper {
	/**
	 * When set, type 2 alerts use a fixed OK handler instead of the listener passed in.
	 */
	public static boolean forceCustomOk = false;
	
	/**
	 * One shared instance; the activity and language it uses are static and are replaced on every
	 * getInstance call.
	 */
	private static NavigationHelper INSTANCE = new NavigationHelper();
    /**
     * Package-visible and static, so the latest getInstance caller owns every dialog until the
     * next call.
     */
    static Activity activity;
	private static int language;
	
	/**
	 * Holds the last progress dialog from type 13 or 4; other types leave it alone.
	 */
	private static ProgressDialog progressDialog = null;
	
	/**
	 * Dismisses the last dialog shown by type 13 or 4. The field is not cleared, so later calls
	 * dismiss the same dialog again. Always returns 0.
	 */
	public static int dismissProgress() {
	    if (progressDialog != null)  {
	        progressDialog.dismiss();
	    }
	    
	    return 0;
	}

	// Other names callers use for the same calls.
	public static int dismissDialog() { return dismissProgress(); }
	public static int dismissLoading() { return dismissProgress(); }
	public static int closeDialog() { return dismissProgress(); }
	public static NavigationHelper from(Activity activity) { return getInstance(activity); }
	/**
	 * The same as showDialog under another name; being final, it cannot be overridden.
	 */
	public final void showMessage(String title, int icon, int type, Object message, DialogInterface.OnClickListener listener) { showDialog(title, icon, type, message, listener); }
	
	/**
	 * Call this before showDialog with the Activity that should own the dialog. Each call
	 * overwrites the static activity and reloads the language from AppPreferences.
	 */
	public static NavigationHelper getInstance(Activity activity) {
		NavigationHelper.activity = activity;
		// The preferences are initialised with the activity before the language is read from them.
		AppPreferences.init(activity);
		language = AppPreferences.getLanguage();
		return INSTANCE;
	}
	
	/**
	 * Uses the activity from the most recent getInstance call.
	 */
	public static void openUrl(String url) {
        final Intent xacct = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // No exception is caught here, so a missing viewer activity reaches the caller, unlike in
        // showDialog.
        activity.startActivity(xacct);
    }

	
	/**
	 * Shows a dialog of the given type. A language value of 1 selects the English labels.
	 * 
	 * @param title
	 * @param icon
	 * @param type
	 * @param message
	 * @param listener If this is null, some dialog types fall back to a default listener.
	 */
	public final void showDialog(String title, int icon, int type, Object message, DialogInterface.OnClickListener listener) {
		// Any exception is printed and swallowed, and no dialog appears. This includes a
		// ClassCastException from a message that does not match the type.
		try {
		// Showing any dialog type first closes a pending progress dialog.
		if (progressDialog != null) 
			progressDialog.dismiss(); 

		AlertDialog.Builder dialog;
		ProgressDialog progDialog;
		
		// The language value is printed to standard output on every call.
		System.out.println(language);
		String bContinue = "Lanjut";
		String bUpdate = "Perbaharui";
		String bCancel = "Batal";
		// Any language value other than 1 keeps the default labels above.
		if (language == 1) {
			bContinue = "Continue";
			bUpdate = "Update";
			bCancel = "Cancel";
		}
		
		// The type fixes what message must be. Types 1, 16, 17, 2, 18, 13, 4 and 15 take a String,
		// type 3 an Integer resource id, type 9 a ListAdapter and type 14 a CharSequence[].
		// Unknown types do nothing.
		switch (type) {
		
		case 1:
            // Button texts come from string resources, and language 1 switches to the _en
            // resources.
            int ok = R.string.dialog_ok_id;
            int cancel = R.string.dialog_cancel_id;
            if(language == 1){
            	ok = R.string.dialog_ok_en;
            	cancel = R.string.dialog_cancel_en;
            }
            // Both buttons share one listener, which tells them apart by the which argument.
            if (null == listener) {
                listener = new NoOpDialogListener(this);
            }
            // Cancelable: back or a touch outside closes the dialog without calling the button
            // listener.
            dialog = new AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setMessage((String) message)
            .setCancelable(true)
            .setPositiveButton(ok, listener)
            .setNegativeButton(cancel, listener);
            dialog.show();
            break;
        // Not cancelable, so the single button is the only way to close it. A null listener is
        // passed through unchanged.
        case 16:
            dialog = new AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setMessage((String) message)
            .setCancelable(false)
            .setPositiveButton(bUpdate, listener);
            
            dialog.show();
            break;
		case 17:
		    if (null == listener) {
		        listener = new NoOpClickListener2(this);
		    }
		    // The positive label is the platform's ok text, which follows the device locale, while
		    // the negative label is bCancel from the language setting.
		    dialog = new AlertDialog.Builder(activity)
	            .setIcon(icon)
	            .setTitle(title)
	            .setMessage((String) message)
	            .setCancelable(false)
	            .setPositiveButton(android.R.string.ok, listener)
	            .setNegativeButton(bCancel, listener);
		    
		    dialog.show();
		    break;
        case 2:
            // When the flag is set, the listener argument is ignored for this type.
            if(forceCustomOk) {
                dialog = new AlertDialog.Builder(activity)
                        .setIcon(icon)
                        .setTitle(title)
                        .setMessage((String) message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, new StartActivityClickListener(this));
            } else {
                dialog = new AlertDialog.Builder(activity)
                        .setIcon(icon)
                        .setTitle(title)
                        .setMessage((String) message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, listener);
            }
            
            dialog.show();
            break;
        case 18:
            // The yes and no texts follow the same resource choice as type 1.
            int one = R.string.dialog_yes_id;
            int two = R.string.dialog_no_id;
            if(language == 1){
            	one = R.string.dialog_yes_en;
            	two = R.string.dialog_no_en;
            }
            if (null == listener) {
                listener = new CloseConfirmClickListener(this);
            }
            dialog = new AlertDialog.Builder(activity)
                    .setIcon(icon)
                    .setTitle(title)
                    .setMessage((String) message)
                    .setCancelable(true)
                    .setPositiveButton(one, listener)
                    .setNegativeButton(two, listener);
            dialog.show();
            break;
		case 3:
		    // The Integer message is unboxed as an array resource id. The listener's which
		    // argument is the tapped row's index, so the third row gives 2.
		    dialog = new AlertDialog.Builder(activity)
		        .setIcon(icon)
		        .setTitle(title)
		        .setCancelable(true)
                .setItems((Integer) message, listener);
            
            dialog.show();
            break;
		case 9:			
            // The adapter supplies the rows, and which is again the tapped position.
            dialog = new AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setCancelable(true)
            .setAdapter((ListAdapter) message, listener);
            
            dialog.show();
            break;
        case 14:			
            // The array's entries become the rows, in order.
            dialog = new AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setCancelable(true)
            .setItems((CharSequence[]) message, listener);
            
            dialog.show();
            break;
		case 13:
			// The dialog is kept in progressDialog so dismissProgress or the next showDialog can
			// close it.
			progDialog = new ProgressDialog(activity);
		    // Stored before show so later dismiss calls and the next showDialog reach this dialog;
		    // any earlier one was already dismissed at the start of this call.
		    progressDialog = progDialog;
		    progDialog.setTitle(title);
			progDialog.setMessage((String) message);
		    progDialog.setCancelable(false);
		    // Not cancelable by back, so this listener runs only on an explicit cancel();
		    // dismiss() from dismissProgress does not call it.
		    progDialog.setOnCancelListener(new CancelAndCleanupListener(this));
		    progDialog.show();
		    break;
		case 4:
		    progDialog = new ProgressDialog(activity);
		    progressDialog = progDialog;
			// The no-title feature is requested before show, as the window requires.
			progDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progDialog.setMessage((String) message);
		    progDialog.setCancelable(false);
		    // As in type 13, dismissProgress does not trigger this cancel listener.
		    progDialog.setOnCancelListener(new CancelListener(this));
		    progDialog.show();
		    break;
		case 15:
		    if (listener == null) {
		        listener = new NoOpDialogListener(this);
		    }
		    // Positive shows the continue label and negative the update label. Both go to the same
		    // listener.
		    dialog = new AlertDialog.Builder(activity)
			    .setIcon(icon)
			    .setTitle(title)
			    .setMessage((String) message)
			    .setCancelable(false)
			    .setPositiveButton(bContinue, listener)
			    .setNegativeButton(bUpdate, listener);

			dialog.show();
			break;
		default:
			break;
		}
		
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}	
}
