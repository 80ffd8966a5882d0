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
				String amountStr = this.payActivity.amountInput.getText().toString().trim().replace(" ", "");
										
				if (amountStr.length() == 0) {
					amountStr = "0";
				}

				amount = Long.parseLong(amountStr);
				minAmount = Long.parseLong(this.payActivity.selectedTariff.minAmount);
				maxAmount = Long.parseLong(this.payActivity.selectedPackage.maxAmount);
								
				if (ProfileDataProvider.hasHybridType()) {
					if (amount < minAmount) {
						final String errorMsg = (String.format(payActivity.labels.getMinError(),PaymentSessionHelper.formatPrice(this.payActivity.selectedTariff.minAmount
										,this.payActivity.getApplicationContext())));
						this.payActivity.showErrorOnEditText(errorMsg);
						return;
					} else if (amount > maxAmount) {
						final String errorMsg = (String.format(payActivity.labels.getMaxError()
										,PaymentSessionHelper.formatPrice(this.payActivity.selectedPackage.maxAmount,this.payActivity.getApplicationContext())));
						this.payActivity.showErrorOnEditTexts(errorMsg);
						return;
					}
				}

				if (amount < minAmount) {
					final String errorMsg = (String.format(payActivity.labels.getMinError()
													,PaymentSessionHelper.formatPrice(this.payActivity.selectedTariff.minAmount
																	,this.payActivity.getApplicationContext())));
					this.payActivity.showErrorOnEditText2(errorMsg);
					return;
				}
				
			} catch (final Exception e) {
				e.printStackTrace();
								
				this.payActivity.showExceptionMessage(e.getMessage());
				return;
			}
							
			String methodCode = this.payActivity.selectedTariff.methodCode;
			
			if (AppConfig.animationsEnabled) {				
				Log.i("PAY CANNEL".getClass().getName().toString(), String.valueOf(methodCode));
			}
												
			if (methodCode.equals("02")) {
				this.payActivity.payByRekening(this.payActivity.selectedTariff);
			} else if (methodCode.equals("01") || methodCode.equals("09")) {
				this.payActivity.payByCard(this.payActivity.selectedTariff);
			} else if (methodCode.equals("03")) {
				this.payActivity.payByCredit(this.payActivity.selectedTariff.detail, methodCode);
			} else if (methodCode.equals("04")) {
				this.payActivity.payByInternetBanking(this.payActivity.selectedTariff);
			}

			return;
		}

		this.payActivity.showSelectionError("Please select payment method.");
		return;
	}
}
