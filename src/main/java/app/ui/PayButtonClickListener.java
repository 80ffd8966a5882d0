/*
 * Handles the pay button. It checks the typed amount against the selected tariff's minimum and,
 * for hybrid profiles, also against the selected package's maximum, then picks a payment flow by
 * the tariff's method code. Any failure shows a message dialog and stops, and without both a
 * tariff and a package the user is asked to pick a payment method.
 */
package app.ui;

import android.util.Log;
import android.view.View;

final class PayButtonClickListener implements View.OnClickListener {
	private PackageConfirmActivity payActivity;
	
	PayButtonClickListener(PackageConfirmActivity payActivity){
		this.payActivity = payActivity;
	}

	@Override
	public final void onClick(View view) {
		if (payActivity.selectedTariff != null && payActivity.selectedPackage != null) {
			try {
				long amount;
				long minAmount;
				long maxAmount;
				// Spaces are stripped, so grouped input such as "1 500" parses as 1500; an empty
				// field is checked as 0.
				String amountStr = this.payActivity.amountInput.getText().toString().trim().replace(" ", "");
										
				if (amountStr.length() == 0) {
					amountStr = "0";
				}

				// A non-numeric amount, minimum or maximum throws NumberFormatException, which the
				// catch below shows as a dialog; the maximum is parsed even when it will not be
				// checked.
				amount = Long.parseLong(amountStr);
				minAmount = Long.parseLong(this.payActivity.selectedTariff.minAmount);
				maxAmount = Long.parseLong(this.payActivity.selectedPackage.max);
								
				if (ProfileDataProvider.hasHybridType()) {
					if (amount < minAmount) {
						final String errorMsg = (String.format(payActivity.labels.getMinimumPaymentMessage(),PaymentSessionHelper.formatPrice(this.payActivity.selectedTariff.minAmount
										,this.payActivity.getApplicationContext())));
						PackageConfirmActivity.showMessageDialog(this.payActivity, errorMsg);
						return;
					} else if (amount > maxAmount) {
						final String errorMsg = (String.format(payActivity.labels.getMaximumPaymentMessage()
										,PaymentSessionHelper.formatPrice(this.payActivity.selectedPackage.max,this.payActivity.getApplicationContext())));
						PackageConfirmActivity.showMessageDialog(this.payActivity, errorMsg);
						return;
					}
				}

				// Runs for every profile, so hybrid profiles pass the minimum check twice.
				if (amount < minAmount) {
					final String errorMsg = (String.format(payActivity.labels.getMinimumPaymentMessage()
													,PaymentSessionHelper.formatPrice(this.payActivity.selectedTariff.minAmount
																	,this.payActivity.getApplicationContext())));
					PackageConfirmActivity.showMessageDialog(this.payActivity, errorMsg);
					return;
				}
				
			} catch (final Exception e) {
				e.printStackTrace();
								
				PackageConfirmActivity.showMessageDialog(this.payActivity, e.getMessage());
				return;
			}
							
			String methodCode = this.payActivity.selectedTariff.methodCode;
			
			if (AppConfig.animationsEnabled) {				
				Log.i("PAY CANNEL".getClass().getName().toString(), String.valueOf(methodCode));
			}
												
			// Codes 01 and 09 share the gateway path; any other unlisted code leads to no action.
			if (methodCode.equals("02")) {
				PackageConfirmActivity.openDirectPayment(this.payActivity, this.payActivity.selectedTariff);
			} else if (methodCode.equals("01") || methodCode.equals("09")) {
				PackageConfirmActivity.openPaymentGateway(this.payActivity, this.payActivity.selectedTariff);
			} else if (methodCode.equals("03")) {
				PackageConfirmActivity.sendPaymentRequest(this.payActivity, this.payActivity.selectedTariff.detail, methodCode);
			} else if (methodCode.equals("04")) {
				PackageConfirmActivity.openBankTransfer(this.payActivity, this.payActivity.selectedTariff);
			}

			return;
		}

		PackageConfirmActivity.showMessageDialog(this.payActivity, "Please select payment method.");
		return;
	}
}
