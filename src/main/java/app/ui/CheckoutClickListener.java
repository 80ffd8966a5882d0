/*
 * Starts a package purchase on click. It shows the processing dialog, puts the package id from the
 * activity's statement into the shared request JSON, and sends that request to the package-buy
 * URL.
 */
package app.ui;

import android.view.View;

import org.json.JSONException;

final class CheckoutClickListener implements View.OnClickListener {

    final SpecialPackageActivity outer;

    CheckoutClickListener(SpecialPackageActivity _activity) {
        super();
        outer = _activity;
    }

    @Override
    public final void onClick(android.view.View view) {

        ItemListActivity.tag = outer.dialogFactory.getRequestProcessingMessage();
        outer.showErrorDialog();

        // The builder gets its listener before the fields below are put and the request is sent.
        RequestBuilder.getInstance(new WebViewBridgeListener(this));

        String pkgId = outer.statement.note;
        // a null value removes the amount entry from the request
        String amSink = null;
        try {
            RequestBuilder.requestJson.put("pkgid", pkgId);
            RequestBuilder.requestJson.put("amount", amSink);
            RequestBuilder.sendRequest(RequestTypes.PACKAGE_BUY_URL);
        }catch (JSONException e) {
        }
    }
}
