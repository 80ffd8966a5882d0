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
        ItemListActivity.access$1900();
        BillRepository.getInstance(activity.getApplicationContext()).loadCallPlan(response);
        Intent intent = new Intent(activity, BalanceActivity.class);
        intent.putExtra("id", plan.id);
        intent.putExtra("#package", plan.name);
        ((NavigationHost) activity.getParent())
                .navigate(activity.getClass().getName() + "ChangeCallPlanStep1", intent);
    }

    @Override
    public final void onProgress(String error, int progress) {
        ItemListActivity.access$2300();
        ItemListActivity.access$2500(activity, error);
    }

    @Override
    public final void loadBackgroundFrames(String error) {
        ItemListActivity.access$2200();
        ItemListActivity.access$1000(activity, error);
    }

    @Override
    public final void stopAnims() {
        ItemListActivity.access$2700();
        ItemListActivity.access$2400(activity);
    }

    @Override
    public final void buildStandbyAnim() {
        ItemListActivity.access$2600();
        ItemListActivity.access$000(activity);
    }
}
