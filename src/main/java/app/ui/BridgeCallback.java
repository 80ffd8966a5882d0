/*
 * Ends a promo fetch for an AnimHost. Every callback passes promo data to
 * ProfileDataProvider.parsePromos: the response object on success, null on every other outcome.
 * Each callback then calls host.finishLoading, except that stopAnims asks AnimHost to retry the
 * fetch while host.retryCount is below 2.
 */
package app.ui;

import org.json.JSONObject;

final class BridgeCallback implements ResponseCallback.ResponseCallbackListener {
    private AnimHost host;

    BridgeCallback(AnimHost animHost) {
        host = animHost;
    }

    @Override
    public final void onResponse(JSONObject object) {
        ProfileDataProvider.parsePromos(object);
        host.finishLoading();
    }

    @Override
    public final void onProgress(String s, int i) {
        ProfileDataProvider.parsePromos((JSONObject) null);
        host.finishLoading();
    }

    @Override
    public final void loadBackgroundFrames(String s) {
        ProfileDataProvider.parsePromos((JSONObject) null);
        host.finishLoading();
    }

    @Override
    public final void stopAnims() {
        ProfileDataProvider.parsePromos((JSONObject) null);
        // Retry the fetch while fewer than two attempts have been made
        if (host.retryCount < 2) {
            AnimHost.retryFetch(host);
            // Returning here skips finishLoading, so the host stays in its loading state until a
            // later callback finishes it.
            return;
        }
        host.finishLoading();
    }

    @Override
    public final void buildStandbyAnim() {
        ProfileDataProvider.parsePromos((JSONObject) null);
        host.finishLoading();
    }

}
