/*
 * Handles the server reply for a chosen call plan on an ItemListActivity. Every outcome first
 * dismisses the progress dialog. On success the plan response is stored in BillRepository and the
 * balance step opens through the parent NavigationHost. The failure callbacks show the error text,
 * or a default negative or positive dialog.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class ChangePlanCallback implements ResponseHandler.Callback {
    private ItemListActivity activity;
    private ListItem plan;

    ChangePlanCallback(ItemListActivity activity, ListItem plan) {
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public final void onResponse(JSONObject response) {
        NavigationHelper.dismissProgress();
        BillRepository.getInstance(activity.getApplicationContext()).loadCallPlan(response);
        // The next screen gets the plan's id and name as extras. The activity's parent must be a
        // NavigationHost, or the cast below fails.
        Intent intent = new Intent(activity, BalanceActivity.class);
        intent.putExtra("id", plan.id);
        intent.putExtra("#package", plan.name);
        ((NavigationHost) activity.getParent())
                .navigate(activity.getClass().getName() + "ChangeCallPlanStep1", intent);
    }

    @Override
    public final void onProgress(String error, int progress) {
        NavigationHelper.dismissProgress();
        ItemListActivity.showMessageDialog(activity, error);
    }

    @Override
    public final void loadBackgroundFrames(String error) {
        NavigationHelper.dismissProgress();
        ItemListActivity.showMessageDialog(activity, error);
    }

    @Override
    public final void stopAnims() {
        NavigationHelper.dismissProgress();
        activity.showNegativeDialog((PaymentResult) null);
    }

    @Override
    public final void buildStandbyAnim() {
        NavigationHelper.dismissProgress();
        activity.showPositiveDialog((ErrorInfo) null);
    }
}
