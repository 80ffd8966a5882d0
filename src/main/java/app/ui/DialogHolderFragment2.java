/*
 * DialogFragment that shows a prebuilt Dialog instead of building one, and passes cancel events to
 * an optional listener supplied through the static wrap factory.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogHolderFragment2 extends android.app.DialogFragment
{

	private Dialog dialog = null;
	private DialogInterface.OnCancelListener cancelListener = null;
        
	public final Dialog getDialog()
	{
		// With no wrapped dialog, showsDialog is switched off so the fragment works without
		// showing a dialog.
		if (dialog == null)
			setShowsDialog(false);
		return dialog;
	}
	
	public static DialogHolderFragment2 wrap(Dialog dialog, DialogInterface.OnCancelListener onCancel)
    {
		DialogHolderFragment2 fragment = new DialogHolderFragment2();
		if (dialog == null)
			throw new NullPointerException(String.valueOf("Cannot display null dialog"));
		Dialog realDialog = dialog;
		// Listeners already on the dialog are cleared, so cancel events reach the caller only
		// through onCancel and cancelListener.
		realDialog.setOnCancelListener(null);
		realDialog.setOnDismissListener(null);
		fragment.dialog = realDialog;
		if (onCancel != null)
			fragment.cancelListener = onCancel;
		return fragment;
    }
        
	public final void onCancel(DialogInterface dialog)
	{
		if (cancelListener != null)
			cancelListener.onCancel(dialog);
	}

	public final void show(android.app.FragmentManager manager, String tag)
	{
		super.show(manager, tag);
	}

}
