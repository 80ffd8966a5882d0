/*
 * Click listener shared by the promo views: the tapped view's tag must hold its Promo, whose
 * mobile field is sent as promo_id once a loading indicator is up and a PromoActionHandler is
 * registered for the reply.
 */
package app.ui;

import android.view.View;

import org.json.JSONException;

/** A tapped promo of the profile screen: claims it (promo/claim); PromoActionHandler handles the answer there. */
final class ScreenHolder implements View.OnClickListener {
    final AnimHost activity;

    ScreenHolder(AnimHost activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Promo promo = (Promo) view.getTag();
        activity.showLoading();
        // Registered before the body is filled, so the put below goes into the request this
        // handler answers.
        RequestBuilder.getInstance(new PromoActionHandler(this, promo));
        try {
            RequestBuilder.requestJson.put("promo_id", promo.mobile);
            RequestBuilder.sendRequest(RequestTypes.PROMO_CLAIM_URL);
        } catch (JSONException e) {
            // nothing is sent without the promo's id
        }
    }
}
