package app.ui;

import android.content.DialogInterface;

final class PackageSpinnerListener implements DialogInterface.OnClickListener {
    private ShowDialogClickListener2 selector;

    PackageSpinnerListener(ShowDialogClickListener2 showDialogClickListener2) {
        this.selector = showDialogClickListener2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes both packageNames and packageList, which share order. The min label
        // changes, not the max, which comes from the package.
        this.selector.host.packageButton.setText(this.selector.host.packageNames[which]);
        this.selector.host.selectedTariff = (PaymentItem) this.selector.host.packageList.get(which);
        String minLabel = "Min - " + PaymentSessionHelper.formatPrice(this.selector.host.selectedTariff.minAmount, this.selector.host);
        this.selector.host.minText.setText(minLabel);
        // Without a hybrid type the hidden amount is the picked method's minimum (as onCreate sets it).
        if (!ProfileDataProvider.hasHybridType())
            this.selector.host.amountInput.setText(this.selector.host.selectedTariff.minAmount);
    }
}
