package app.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens {@link PaymentActivity} for the current item and package.
 */
final class ProductClickListener implements View.OnClickListener {
    private ResultActivity activity;

    ProductClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Open a new PaymentActivity for the selected package.
        Intent intent = new Intent(this.activity, PaymentActivity.class);
        // The item id is the recommended package's menu item (not the special package entry the
        // activity was opened for); the package code and title come from ResponseParser's current
        // detail, read at click time.
        intent.putExtra("id", PaymentDataStore.findItem("pkg_code", ResponseParser.getDetail().note).id);
        intent.putExtra("pkg_code", ResponseParser.getDetail().note);
        intent.putExtra("title", ResponseParser.getDetail().state);
        // Fixed channel code "-99" with an empty payment name and URL.
        intent.putExtra("paymentchannel", "-99");
        intent.putExtra("paymentname", "");
        intent.putExtra("paymenturl", "");
        ((NavigationHost) this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
    }
}
