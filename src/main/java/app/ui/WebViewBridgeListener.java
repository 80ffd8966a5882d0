/*
 * Response callback for a checkout request; every path first dismisses the progress indicator. A
 * successful response stores the JSON "data" string in ItemListActivity.tag and finishes the last
 * tab's activity through the NavigationHost parent, twice. Progress and background-frame messages
 * show a dialog with that message. The two remaining callbacks show a positive or a negative
 * dialog on the outer activity.
 */
package app.ui;

import org.json.JSONObject;

final class WebViewBridgeListener implements ResponseHandler.Callback {
    private CheckoutClickListener owner;

    WebViewBridgeListener(CheckoutClickListener owner) {
        super();
        this.owner = owner;
        return;
    }

    @Override
    public final void onResponse(JSONObject response) {
        NavigationHelper.dismissProgress();
        // optString gives an empty string, not null, when "data" is absent.
        app.ui.ItemListActivity.tag = response.optString("data");
        NavigationHost parent = ((NavigationHost) this.owner.outer.getParent());
        int i = 0;
        // The last tab is looked up again on each pass, so if finishing removes it from tabs, the
        // second pass reaches the tab before it.
        while (i < 2) {
            parent.getLocalActivityManager().getActivity(parent.tabs.get((parent.tabs.size() - 1))).finish();
            i++;
        }
        return;
    }

    @Override
    public final void onProgress(String message, int code) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.owner.outer.getParent()).showDialog(null, -1, 2, message, null);
        return;
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        NavigationHelper.dismissProgress();
        NavigationHelper.getInstance(this.owner.outer.getParent()).showDialog(null, -1, 2, message, null);
        return;
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        this.owner.outer.showPositiveDialog((ErrorInfo) null);
        return;
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        this.owner.outer.showNegativeDialog((PaymentResult) null);
        return;
    }
}
