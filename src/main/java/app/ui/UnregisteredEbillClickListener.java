/*
 * Sends an unregister e-bill request when clicked. It shows the screen's loading state, hands
 * RequestBuilder an AlertCallbackHandler for this listener, and fills RequestBuilder's shared
 * request JSON with the email, request type and bill type. It then sends the request to the
 * postpaid email URL.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import org.json.JSONException;

/**
 * Click listener that sends the unregister e-bill request for the given email.
 */
final class UnregisteredEbillClickListener implements View.OnClickListener {
    final AnimHost screen;
    private String email;
    private RadioButton billTypeButton;

    UnregisteredEbillClickListener(AnimHost screen, String email, RadioButton billTypeButton) {
        this.screen = screen;
        this.email = email;
        this.billTypeButton = billTypeButton;
    }

    @Override
    public final void onClick(View view) {
        screen.showLoading();
        RequestBuilder.getInstance(new AlertCallbackHandler(this));
        String emailValue = this.email;
        // The bill type is "1" when the radio button is checked at click time and "0" otherwise.
        int billType = this.billTypeButton.isChecked() ? 1 : 0;
        try {
            RequestBuilder.requestJson.put("email", emailValue);
            RequestBuilder.requestJson.put("type_req", "unreg_ebill");
            RequestBuilder.requestJson.put("bill_type", billType != 0 ? "1" : "0");
            RequestBuilder.sendRequest(RequestTypes.POSTPAID_EMAIL_URL);
        } catch (JSONException ignored) {
        }
    }
}
