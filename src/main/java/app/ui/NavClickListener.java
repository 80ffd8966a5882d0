/*
 * On click, calls the owner's showErrorDialog first and then passes the owner to
 * InstallmentActivity.submitChange.
 */
package app.ui;

import android.view.View;

final class NavClickListener implements View.OnClickListener
{
    private InstallmentActivity owner;
    
    NavClickListener(final InstallmentActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        this.owner.showErrorDialog();
        InstallmentActivity.submitChange(this.owner);
    }
}
