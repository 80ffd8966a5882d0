/*
 * The picked index is used for both the choices array and the share quota's pages list, so both
 * must hold the same entries in the same order. The dialog closes after the pick.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * The quota limit picked for a share-quota member: shown in the member's row, whose tag becomes
 * that limit's entry (read by LimitClickListener).
 */
final class QuotaChoiceListener implements DialogInterface.OnClickListener {
    private final String[] choices;
    private final TextView target;

    QuotaChoiceListener(BillSelectionActivity owner, String[] choices, TextView target) {
        this.choices = choices;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        target.setText(choices[which]);
        target.setTag(ProfileDataProvider.getShareQuota().pages.get(which));
        dialog.dismiss();
    }
}
