/*
 * Turns the outcome of a request made for an UnregisteredEbillClickListener into feedback on that
 * listener's screen. Every callback first closes all open dialogs through AnimHost. It then shows
 * either a text message, a positive or negative dialog, or, on success, the response's "message"
 * in a dialog handled by a DismissAndRetryListener built around this handler.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

final class AlertCallbackHandler implements ResponseCallback.ResponseCallbackListener {
    final UnregisteredEbillClickListener owner;

    AlertCallbackHandler(UnregisteredEbillClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onResponse(JSONObject object) {
        AnimHost.dismissAllDialogs();
        try {
            String string = object.getString("message");
            // If the response has no "message" key, getString throws and the catch only logs it,
            // so the user sees no dialog even though the earlier dialogs were already closed.
            NavigationHelper.getInstance(owner.screen.getParent()).showDialog(null, -1, 2, string, new DismissAndRetryListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(String s, int i) {
        AnimHost.dismissAllDialogs();
        owner.screen.showMessage(s);
    }

    @Override
    public final void loadBackgroundFrames(String s) {
        AnimHost.dismissAllDialogs();
        owner.screen.showMessage(s);
    }

    @Override
    public final void buildStandbyAnim() {
        AnimHost.dismissAllDialogs();
        owner.screen.showPositiveDialog(null);
    }

    @Override
    public final void stopAnims() {
        AnimHost.dismissAllDialogs();
        owner.screen.showNegativeDialog(null);
    }
}
