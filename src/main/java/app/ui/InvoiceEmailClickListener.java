package app.ui;

import android.view.View;

import org.json.JSONException;

final class InvoiceEmailClickListener implements View.OnClickListener {
    InvoiceEmailClickListener(ApiClientFragment apiClientFragment, String str) {
        owner = apiClientFragment;
        invoiceId = str;
    }

    final ApiClientFragment owner;
    private String invoiceId;

    @Override
    public final void onClick(View view) {
        // The address comes from the "emailhybrid" profile section.
        String value = ProfileDataProvider.findSectionById("emailhybrid").value;
        if (ApiClientFragment.isEmailValid(value.toString())) {
            // Parameters are static and must be put before execute. A JSONException while filling
            // them abandons the send without any message.
            RequestBuilder.getInstance(new SessionResponseHandler(this));
            String id = invoiceId;
            try {
                RequestBuilder.params.put("email", value);
                RequestBuilder.params.put("invoice_id", id);
                RequestBuilder.execute(ApiCommand.sendInvoiceEmail);
                return;
            } catch (JSONException e) {
                return;
            }
        }
        // An invalid address resets the email state and shows the invalid-email message.
        ApiClientFragment.resetEmailState();
        ApiClientFragment.showValidationMessage(owner, owner.errorMessages.getInvalidEmailMessage());
    }
}
