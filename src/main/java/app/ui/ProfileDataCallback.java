/*
 * Response callback for the profile data request of an ApiClientFragment. A successful response
 * takes one of two paths depending on the stored profile: profiles with msisdnType 1 or a
 * non-empty hybridType get their invoices parsed into the fragment and the content refreshed,
 * while others load bills into the BillRepository and rebind the fragment's connection list at
 * index 0 with the empty and loading views hidden.
 */
package app.ui;

import android.view.View;

import org.json.JSONObject;

final class ProfileDataCallback implements ResponseCallback.ResponseCallbackListener {
    ProfileDataCallback(ApiClientFragment apiClientFragment) {
        owner = apiClientFragment;
    }

    private ApiClientFragment owner;

    @Override
    public final void onResponse(JSONObject jSONObject) {
        ProfileInfo profileInfo = ProfileDataProvider.getProfile();
        boolean z = true;
        // z stays true only when a profile exists and either its msisdnType is 1 or its hybridType
        // is non-empty; for example msisdnType 2 with an empty hybridType takes the bill path.
        if (profileInfo == null || (profileInfo.msisdnType != 1 && profileInfo.hybridType.length() <= 0)) {
            z = false;
        }
        if (z) {
            owner.parsedResult = BillRepository.getInstance(owner.getApplicationContext()).parseInvoices(jSONObject);
            owner.refreshContent();
        } else {
            ApiClientFragment apiClientFragment = owner;
            BillRepository.getInstance(apiClientFragment.getApplicationContext()).loadBills(jSONObject);
            BillRepository billRepository = BillRepository.getInstance(apiClientFragment.getApplicationContext());
            // If the response left bills null, loadBills(null) runs before bills is copied into
            // connections and index 0 is selected.
            if (billRepository.bills == null) {
                billRepository.loadBills(null);
            }
            apiClientFragment.connections = billRepository.bills;
            apiClientFragment.bindProfileViews();
            apiClientFragment.setSelectedIndex(0);
            apiClientFragment.emptyView.setVisibility(View.GONE);
            apiClientFragment.loadingView.setVisibility(View.GONE);
        }
        // The progress dialog closes on both paths.
        ApiClientFragment.dismissAllDialogs();
    }

    /**
     * Each failure callback first shows its message on the owner, then closes the progress
     * dialog.
     */
    @Override
    public final void onProgress(String str, int i) {
        ApiClientFragment.showErrorMessage(owner, str);
        ApiClientFragment.dismissAllDialogs();
    }

    @Override
    public final void loadBackgroundFrames(String str) {
        ApiClientFragment.showErrorMessage(owner, str);
        ApiClientFragment.dismissAllDialogs();
    }

    @Override
    public final void stopAnims() {
        ApiClientFragment.showErrorMessage(owner, owner.labels.getMaintenanceMessage());
        ApiClientFragment.dismissAllDialogs();
    }

    @Override
    public final void buildStandbyAnim() {
        ApiClientFragment.showErrorMessage(owner, owner.labels.getNoInternetMessage());
        ApiClientFragment.dismissAllDialogs();
    }
}
