/*
 * Handles a tap inside a quota row. It reads the row's number and the limit tag, then shows a
 * confirmation dialog whose prompt names the number and whose listener receives both values.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

final class LimitClickListener implements View.OnClickListener
{
    final BillSelectionActivity owner;
    
    LimitClickListener(final BillSelectionActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        // The tapped view sits two levels below the row, so its grandparent is the row that holds
        // the page and number views.
        final View row = (View)view.getParent().getParent();
        final KeyValuePair tag = (KeyValuePair)((TextView)row.findViewById(R.id.quota_child_page)).getTag();
        final String number = ((TextView)row.findViewById(R.id.quota_child_number)).getText().toString();
        Log.i("Number dan Limit ", number + " dan " + tag.value);
        // Dialog type 17 carries the set-quota prompt with the number substituted.
        // ConfirmActionListener gets the number and tag to act on confirmation.
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 17, this.owner.dialogFactory.getSetQuotaPrompt().replace("<MSISDN>", number), new ConfirmActionListener(this, number, tag));
    }
}
