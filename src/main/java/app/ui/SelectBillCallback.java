/*
 * Handles the five outcomes of the bill request for BillSelectionActivity: every path first
 * dismisses the progress dialog, then either lists the invoices or shows a message or dialog
 * instead.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Answer to hybrid/bill: the bill type's invoices are parsed and listed, or the server's message
 * replaces the list when there are none.
 */
final class SelectBillCallback implements ResponseHandler.Callback {
    private final BillSelectionActivity activity;

    SelectBillCallback(BillSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        NavigationHelper.dismissProgress();
        // items is replaced on every reply, so an empty parse clears any earlier list before the
        // message is shown.
        activity.items = BillRepository.getInstance(activity.getApplicationContext()).parseInvoices(response);
        if (activity.items.isEmpty()) {
            activity.showMessage(response.optString("message"));
        } else {
            activity.showInvoiceItems();
        }
    }

    @Override
    public final void onProgress(String message, int retry) {
        NavigationHelper.dismissProgress();
        activity.showMessage(message);
    }

    @Override
    public final void loadBackgroundFrames(String message) {
        NavigationHelper.dismissProgress();
        activity.showMessage(message);
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        // The two connection failures show the activity's negative and positive dialogs, passing
        // no text of their own.
        activity.showNegativeDialog(null);
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        activity.showPositiveDialog(null);
    }
}
