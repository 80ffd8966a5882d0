/*
 * Turns each outcome of a request started from an ApiClientFragment into a dialog, and always
 * calls the static dismissAllDialogs first so only the new dialog stays on screen. A success shows
 * the response's "message" with a DismissOnClickListener2 bound to this handler. The no-argument
 * failures use the owner's positive or negative dialog, and the string failures show their string
 * with no click listener.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorDialogHandler implements ResponseCallback.ResponseCallbackListener {
    private ApiClientFragment owner;

    ErrorDialogHandler(ApiClientFragment apiClientFragment) {
        this.owner = apiClientFragment;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ApiClientFragment.dismissAllDialogs();
        try {
            // A response without a "message" string throws JSONException, which is only printed,
            // so no dialog is left showing after the earlier dismiss.
            NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, jSONObject.getString("message"), new DismissOnClickListener2(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void buildStandbyAnim() {
        ApiClientFragment.dismissAllDialogs();
        this.owner.showPositiveDialog(null);
    }

    @Override
    public final void stopAnims() {
        ApiClientFragment.dismissAllDialogs();
        this.owner.showNegativeDialog(null);
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        ApiClientFragment.dismissAllDialogs();
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, str, null);
    }

    @Override
    public final void onProgress(String str, int i) {
        ApiClientFragment.dismissAllDialogs();
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, str, null);
    }
}
