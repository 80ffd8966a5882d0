package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success, shows the response's "message" in a dialog. Other callbacks dismiss loading first
 * and then delegate to the owner.
 */
final class ErrorDialogHandler implements ResponseCallback.ResponseCallbackListener {
    private ApiClientFragment owner;

    ErrorDialogHandler(ApiClientFragment apiClientFragment) {
        this.owner = apiClientFragment;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ApiClientFragment.access$2400();
        try {
            NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, jSONObject.getString("message"), new MessageDialogListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void buildStandbyAnim() {
        ApiClientFragment.access$2600();
        ApiClientFragment.access$3800(this.owner);
    }

    @Override
    public final void stopAnims() {
        ApiClientFragment.access$2500();
        ApiClientFragment.access$3600(this.owner);
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        ApiClientFragment.access$2700();
        ApiClientFragment.access$4400(this.owner, str);
    }

    @Override
    public final void onProgress(String str, int i) {
        ApiClientFragment.access$3100();
        ApiClientFragment.access$600(this.owner, str);
    }
}
