/*
 * Sends a bill request for the tapped bill type. A status of 1 sends its resend value and any
 * other status sends its reg value, together with the user's language setting.
 */
package app.ui;

import android.view.View;

import org.json.JSONException;

final class TagRequestClickListener implements View.OnClickListener
{
    final AnimHost owner;

    TagRequestClickListener(final AnimHost owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        final String str = ((BillType)view.getTag()).status == 1 ? ((BillType)view.getTag()).resend : ((BillType)view.getTag()).reg;
        this.owner.prepareRequest();
        // Replies go to a new BillRequestCallback wrapping this listener; the request fields are
        // then put on the shared RequestBuilder.requestJson.
        RequestBuilder.getInstance(new BillRequestCallback(this));
        final String lang = this.owner.settings.language;
        // If either put throws a JSONException, sendRequest is skipped without any message.
        try {
            RequestBuilder.requestJson.put("type_req", (Object)str);
            RequestBuilder.requestJson.put("lang", (Object)lang);
            RequestBuilder.sendRequest(RequestTypes.HYBRID_RECEIVE_BILL_URL);
        }
        catch (JSONException ex) {}
    }
}
