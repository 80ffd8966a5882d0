/*
 * Handles the registration response for a package order. It saves the entered name and email to
 * preferences, turns the response's data.param object into a query string, and has the parent
 * NavigationHost open WebPageActivity with the target URL, those params, the order id and the
 * title. The other four callbacks each forward to a static PackageOrderActivity method and ignore
 * their arguments.
 */
package app.ui;

import android.content.Intent;

import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class RegistrationCallback
    implements ResponseHandler.Callback {

    private PackageOrderActivity activity;

    RegistrationCallback(PackageOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        PackageOrderActivity.prepareRegistration();

        String name = activity.nameInput.getText().toString();
        String email = activity.emailInput.getText().toString();

        activity.preferences.setString("CIMB_NAME", name);
        activity.preferences.setString("CIMB_EMAIL", email);

        // data.url is the address the web page will post to, and data.param holds the fields
        // posted with it.
        String serverResponse_cardexpiry = response.optJSONObject("data").optString("url");
        JSONObject params = response.optJSONObject("data").optJSONObject("param");
        StringBuilder queryBuilder = new StringBuilder();
        int count;
        Iterator<String> it;
        String key;
        String value;

        count = 0;

        // count increases in the loop update, so "&" comes before every pair but the first. For
        // example, {a:1,b:2} gives "a=1&b=2", in the JSONObject's key order, with values appended
        // as they are.
        for (it = params.keys(); it.hasNext();count++) {
            key = it.next();
            value = params.optString(key);

            if (count > 0) {
                queryBuilder.append("&");
            }

            queryBuilder
                .append(key)
                .append("=")
                .append(value);
        }

        // The pair only carries URL and query together; its name and value are unpacked straight
        // into the intent below.
        BasicNameValuePair nameValuePair =
            new BasicNameValuePair(serverResponse_cardexpiry, queryBuilder.toString());

        Intent webIntent = new Intent(activity, WebPageActivity.class);
        webIntent.putExtra("id", activity.orderId);
        webIntent.putExtra(IntentKeys.title, activity.title);
        webIntent.putExtra("URL", nameValuePair.getName());
        webIntent.putExtra("URL_PARAMS", nameValuePair.getValue());

        // PKG_TYPE "balance" makes WebPageActivity show the balance banner and label; without it,
        // the payment ones are used.
        if (activity.balanceMode) {
            webIntent.putExtra("PKG_TYPE", "balance");
        }

        ((NavigationHost)activity.getParent()).navigate(activity.getClass().getName(),
                                                        webIntent);
    }

    /**
     * These callbacks ignore reason and code and simply forward to static PackageOrderActivity
     * handlers.
     */
    @Override
    public final void onProgress(String reason, int code) {
        PackageOrderActivity.showProgressError();
    }

    @Override
    public final void loadBackgroundFrames(String reason) {
        PackageOrderActivity.showErrorMessage();
    }

    @Override
    public final void stopAnims() {
        PackageOrderActivity.onRegistrationCancelled();
    }

    @Override
    public final void buildStandbyAnim() {
        PackageOrderActivity.onRetry();
    }
}
