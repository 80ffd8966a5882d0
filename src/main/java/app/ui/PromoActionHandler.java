/*
 * Acts on the answer to a promo request by switching on the promo's address. "#package", "#reload"
 * and "#vas" each open a different screen through the parent NavigationHost, with "ispromo" true
 * and the Promo as "promoModel", and "#redirect" opens a URL. Every callback first dismisses all
 * dialogs through AnimHost. Failures then show a message, the positive or negative dialog, or a
 * claim-refused dialog for the screen.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class PromoActionHandler implements ResponseCallback.ResponseCallbackListener {
    private Promo promo;
    private ScreenHolder screen;

    PromoActionHandler(ScreenHolder screenHolder, Promo promo2) {
        this.screen = screenHolder;
        this.promo = promo2;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        AnimHost.dismissAllDialogs();
        // The constants sit on the left of equals, so a null or unknown address matches no branch
        // and nothing opens after the dismiss.
        if ("#package".equals(this.promo.address)) {
            // The activity's parent must be a NavigationHost or the cast below throws
            // ClassCastException; the activity's class name is passed along with the intent.
            Intent intent = new Intent(this.screen.activity, HybridMenuActivity.class);
            intent.putExtra("ispromo", true);
            intent.putExtra("promoModel", this.promo);
            ((NavigationHost) this.screen.activity.getParent()).navigate(this.screen.activity.getClass().getName(), intent);
        } else if ("#reload".equals(this.promo.address)) {
            Intent intent2 = new Intent(this.screen.activity, PaymentActivity.class);
            intent2.putExtra("ispromo", true);
            // Only the "#reload" route adds PKG_TYPE "balance".
            intent2.putExtra("PKG_TYPE", "balance");
            intent2.putExtra("promoModel", this.promo);
            ((NavigationHost) this.screen.activity.getParent()).navigate(this.screen.activity.getClass().getName(), intent2);
        } else if ("#vas".equals(this.promo.address)) {
            Intent intent3 = new Intent(this.screen.activity, PackageBuyActivity.class);
            intent3.putExtra("ispromo", true);
            intent3.putExtra("promoModel", this.promo);
            ((NavigationHost) this.screen.activity.getParent()).navigate(this.screen.activity.getClass().getName(), intent3);
        } else if ("#redirect".equals(this.promo.address)) {
            // The helper instance is obtained for this activity before the static openUrl call,
            // which is given the promo's title field, not its address.
            NavigationHelper.getInstance(this.screen.activity);
            NavigationHelper.openUrl(this.promo.title);
        }
    }

    @Override
    public final void onProgress(String str, int i) {
        AnimHost.dismissAllDialogs();
        this.screen.activity.showMessage(str);
    }

    @Override
    public final void buildStandbyAnim() {
        AnimHost.dismissAllDialogs();
        this.screen.activity.showPositiveDialog(null);
    }

    @Override
    public final void stopAnims() {
        AnimHost.dismissAllDialogs();
        this.screen.activity.showNegativeDialog(null);
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        AnimHost.dismissAllDialogs();
        // Only this failure hands the ScreenHolder itself along with the message.
        this.screen.activity.showClaimRefused(this.screen, str);
    }
}
