package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every callback first runs a no-argument AnimHost hook, then forwards to the owner's activity.
 */
final class ApiCallbackAdapter implements JsonRequest.ResponseCallbackListener {
    final RequestOwner owner;

    ApiCallbackAdapter(RequestOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject resultJson) {
        // A response without a string "message" throws JSONException. That is only logged and no
        // dialog appears.
        AnimHost.access$2300();
        try {
            String message = resultJson.getString("message");
            NavigationHelper.getInstance(this.owner.activity.getParent()).showDialog(null, -1, 2, message, new MessageDialogListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(String loadedPathKeyString, int loadingProgressValue) {
        AnimHost.access$3400();
        AnimHost.access$100(this.owner.activity, loadedPathKeyString);
    }

    @Override
    public final void loadBackgroundFrames(String appEncodedName) {
        AnimHost.access$4200();
        AnimHost.access$6500(this.owner.activity, appEncodedName);
    }

    @Override
    public final void buildStandbyAnim() {
        AnimHost.access$5000();
        AnimHost.access$6200(this.owner.activity);
    }

    @Override
    public final void stopAnims() {
        AnimHost.access$3800();
        AnimHost.access$7500(this.owner.activity);
    }
}
