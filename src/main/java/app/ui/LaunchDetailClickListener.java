/*
 * On a click, builds an intent for PackageConfirmActivity from the clicked view's index tag and
 * the item's account id, then asks the parent activity to navigate to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class LaunchDetailClickListener implements View.OnClickListener {
    private PaymentStepActivity activity;
    private ItemModel item;

    LaunchDetailClickListener(PaymentStepActivity options, ItemModel ticket) {
        this.activity = options;
        this.item = ticket;
    }

    @Override
    public final void onClick(View view) {
        Intent of = new Intent(this.activity, PackageConfirmActivity.class);
        // The view's tag must be an Integer; any other type makes the cast throw
        // ClassCastException.
        of.putExtra(IntentKeys.index, (Integer) view.getTag());
        of.putExtra("ADDITIONALDATA", ";v@" + this.item.accountId);
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), of);
    }
}
