package app.ui;

import android.view.View;

import org.json.JSONException;

/**
 * Reads the pin from the owner's input field.
 */
final class VoucherClickListener implements View.OnClickListener
{
    private PackageDetailActivity owner;

    VoucherClickListener(PackageDetailActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        String pin;

        pin = owner.inputField.getText().toString();

        // Only a pin of exactly 16 characters reaches the request. Empty or wrong-length input
        // shows a message instead.
        if (pin.equals(""))
            owner.contentView2.setText(owner.labels.getEmptyMessage());
        else if (pin.length() != 16)
            owner.contentView2.setText(owner.labels.getInvalidLengthMessage());
        else {
            owner.prepareRequest();

            PaymentApi.getInstance(owner.controller);
            try
            {
                PaymentApi.requestJson.put("voucher_pin", pin);
                PaymentApi.sendRequest(RequestTypes.BALANCE_RELOAD_URL);
            } catch (JSONException je) {}
        }

        // Runs on every path, including the error paths.
        PackageDetailActivity.hideKeyboard(owner.getParent());
    }
}
