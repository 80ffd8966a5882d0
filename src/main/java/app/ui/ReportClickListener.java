/*
 * Next-button handler. Once paymentInfo holds at least one item, it asks the parent NavigationHost
 * to open PackageConfirmActivity with index -1 and the payment level in ADDITIONALDATA.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    private PaymentStepActivity activity;
    ReportClickListener(PaymentStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.paymentInfo != null && this.activity.paymentInfo.items.size() > 0) {
            Intent intent = new Intent(this.activity, PackageConfirmActivity.class);
            intent.putExtra(IntentKeys.index, -1);
            // The extra is ";v@" followed by paymentLevel, for example ";v@2" for level 2.
            intent.putExtra("ADDITIONALDATA", ";v@" + this.activity.paymentInfo.paymentLevel);
            ((NavigationHost)this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
        }

    }
}
