/*
 * Handles the outstanding-bill reply for a PaymentStepActivity. On success it reloads the
 * outstanding data into the activity, sets the next button and redraws the item list. For hybrid
 * profiles it also replaces the current screen with the package confirmation step. Each failure
 * callback closes its own progress dialog and reports through the activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

final class SettingsCallback implements ResponseHandler.Callback {
    private PaymentStepActivity activity;

    SettingsCallback(PaymentStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        PaymentStepActivity.dismissSummaryDialog();
        BillRepository.getInstance(activity.getApplicationContext()).loadOutstanding(response);
        activity.paymentInfo = BillRepository.getInstance(activity.getApplicationContext()).getOutstanding();
        if (activity.paymentInfo == null || activity.paymentInfo.items == null || activity.paymentInfo.items.size() <= 1) {
            activity.nextButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        // This check runs last, so it sets the final visibility: a null paymentInfo or a btnBill
        // of 0 leaves the button hidden, whatever the item count.
        if (activity.paymentInfo == null || activity.paymentInfo.btnBill == 0) {
            activity.nextButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        activity.showItems();
        if (ProfileDataProvider.hasHybridType()) {
            Intent intent = new Intent(activity, PackageConfirmActivity.class);
            intent.putExtra(IntentKeys.index, -1);
            // When paymentInfo is null the extra becomes the text ";v@null".
            intent.putExtra("ADDITIONALDATA", ";v@" + (activity.paymentInfo == null ? null : activity.paymentInfo.paymentLevel));
            ArrayList<String> activityStack = ((NavigationHost) activity.getParent()).tabs;
            // Drops the top entry of the host's tab stack before navigating, so the confirm screen
            // replaces this one instead of stacking on it. The stack must not be empty here.
            activityStack.remove(activityStack.size() - 1);
            ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
        }
    }

    @Override
    public final void onProgress(String error, int progress) {
        PaymentStepActivity.dismissSummaryLoading();
        activity.showPaymentError(error);
    }

    @Override
    public final void loadBackgroundFrames(String error) {
        PaymentStepActivity.dismissSummaryProgress();
        activity.showSummaryError(error);
    }

    @Override
    public final void stopAnims() {
        PaymentStepActivity.dismissPaymentProgress();
        activity.clearSummaryRequest();
    }

    @Override
    public final void buildStandbyAnim() {
        PaymentStepActivity.dismissPaymentDialog();
        activity.clearPaymentRequest();
    }
}
