/*
 * Click handler that resends an invoice by email, reading the address from the emailhybrid profile
 * section. An address matching Android's email pattern is posted with the invoice id to the hybrid
 * resend endpoint; any other value closes open dialogs and shows the invalid-email message.
 */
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
        String value = ProfileDataProvider.findSectionById("emailhybrid").serverClientId;
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(value.toString()).matches()) {
            RequestBuilder.getInstance(new SessionResponseHandler(this));
            String id = invoiceId;
            try {
                // requestJson is shared static state, so both fields are put right before
                // sendRequest; if put throws JSONException the request is not sent and nothing is
                // shown.
                RequestBuilder.requestJson.put("email", value);
                RequestBuilder.requestJson.put("invoice_id", id);
                RequestBuilder.sendRequest(RequestTypes.HYBRID_RESEND_INVOICE_URL);
                return;
            } catch (JSONException e) {
                return;
            }
        }
        ApiClientFragment.dismissAllDialogs();
        NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, owner.labels.getInvalidEmailMessage(), null);
    }
}
