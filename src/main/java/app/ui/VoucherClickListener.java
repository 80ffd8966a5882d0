/*
 * Checks the voucher PIN typed into the owner's input field. When it has exactly 16 characters, it
 * is sent as voucher_pin in a balance reload request; empty or wrong-length input only shows a
 * message.
 */
package app.ui;

import android.view.View;

import org.json.JSONException;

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

        // Empty input is checked before length, so an empty field shows the empty-PIN message
        // rather than the length message; for example, 15 characters shows the length message.
        if (pin.equals(""))
            owner.contentView.setText(owner.labels.getVoucherEmptyError());
        else if (pin.length() != 16)
            owner.contentView.setText(owner.labels.getVoucherLengthError());
        else {
            owner.showErrorDialog();

            RequestBuilder.getInstance(owner.controller);
            try
            {
                RequestBuilder.requestJson.put("voucher_pin", pin);
                RequestBuilder.sendRequest(RequestTypes.BALANCE_RELOAD_URL);
            } catch (JSONException je) {}
        }

        // Runs on every branch, so the keyboard closes whether or not the request was sent.
        PackageDetailActivity.hideKeyboard(owner.getParent());
    }
}
