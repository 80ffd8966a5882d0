/*
 * On click, looks up the "emailhybrid" section's serverClientId. If that id is non-empty, it
 * submits a payment using the id, the stored email address and the selected bill's code. Otherwise
 * it closes dialogs and shows the register-email prompt instead.
 */
package app.ui;

import android.view.View;

final class EmailClickListener implements View.OnClickListener {
    private BillSelectionActivity owner;
    private String emailAddress;

    EmailClickListener(BillSelectionActivity activity, String s) {
        owner = activity;
        emailAddress = s;
    }

    @Override
    public final void onClick(View view) {
        String s = ProfileDataProvider.findSectionById("emailhybrid").serverClientId;
        if (BillSelectionActivity.isNonEmpty(s.toString())) {
            owner.submitPayment(s, emailAddress, owner.selectedBill.code);
            return;
        }
        // Without a client id no payment is submitted, so the user is sent the registration
        // prompt.
        BaseActivity2.dismissAllDialogs();
        NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, owner.labels.getRegisterEmailPrompt(), null);
    }
}
