/*
 * Click handler that sets the shared BillRepository's loaded flag, then has the grandparent
 * MainTabActivity navigate to the AppState screen.
 */
package app.ui;

import android.view.View;

final class CreditClickListener2 implements View.OnClickListener {
    CreditClickListener2(ApiClientFragment apiClientFragment) {
        owner = apiClientFragment;
    }

    private ApiClientFragment owner;

    @Override
    public final void onClick(View view) {
        BillRepository.getInstance(owner.getApplicationContext()).loaded = true;
        ((MainTabActivity) owner.getParent().getParent()).navigateTo(AppState.class.getName());
    }
}
