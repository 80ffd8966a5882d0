/*
 * Opens a date picker on tap by building DateRequestActivity's inner DatePickerDialog on the
 * host's parentActivity, with the host as its second argument.
 */
package app.ui;

import android.view.View;

final class ShowDialogClickListener implements android.view.View.OnClickListener
{

    private DateRequestActivity host;

    ShowDialogClickListener(DateRequestActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public final void onClick(View view)
    {
        host.new DatePickerDialog(host.parentActivity, host).show();
    }
}
