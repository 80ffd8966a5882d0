/*
 * Turns each response callback into a change on the owning listener's screen. Every callback first
 * dismisses all open dialogs through AnimHost, so a new message never stacks on an old one. A JSON
 * response shows its "message" text in a navigation dialog that closes through
 * DismissClickListener. The two string callbacks show their text as a screen message, and the two
 * no-argument callbacks show the positive or negative dialog.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

final class ApiCallbackAdapter implements ResponseHandler.Callback {
    final UnregisteredEbillClickListener owner;

    ApiCallbackAdapter(UnregisteredEbillClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject resultJson) {
        AnimHost.dismissAllDialogs();
        try {
            // getString throws when "message" is missing, so then no dialog appears and the stack
            // trace is printed, even though the dialogs were already dismissed.
            String message = resultJson.getString("message");
            NavigationHelper.getInstance(this.owner.screen.getParent()).showDialog(null, -1, 2, message, new DismissClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(String loadedPathKeyString, int loadingProgressValue) {
        AnimHost.dismissAllDialogs();
        this.owner.screen.showMessage(loadedPathKeyString);
    }

    @Override
    public final void loadBackgroundFrames(String appEncodedName) {
        AnimHost.dismissAllDialogs();
        this.owner.screen.showMessage(appEncodedName);
    }

    @Override
    public final void buildStandbyAnim() {
        AnimHost.dismissAllDialogs();
        this.owner.screen.showPositiveDialog(null);
    }

    @Override
    public final void stopAnims() {
        AnimHost.dismissAllDialogs();
        this.owner.screen.showNegativeDialog(null);
    }
}
