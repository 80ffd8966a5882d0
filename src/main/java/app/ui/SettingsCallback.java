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
        PaymentStepActivity.access$500();
        BillRepository.getInstance(activity.getApplicationContext()).loadOutstanding(response);
        activity.paymentInfo = BillRepository.getInstance(activity.getApplicationContext()).getOutstanding();
        if (activity.paymentInfo == null || activity.paymentInfo.items == null || activity.paymentInfo.items.size() <= 1) {
            activity.nextButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        if (activity.paymentInfo.count == 0) {
            activity.nextButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        PaymentStepActivity.access$200(activity);
        if (ProfileDataProvider.hasHybridType()) {
            Intent intent = new Intent(activity, PackageConfirmActivity.class);
            intent.putExtra(IntentKeys.index, -1);
            intent.putExtra("ADDITIONALDATA", ";v@" + activity.paymentInfo.reference);
            ArrayList<String> activityStack = ((NavigationHost) activity.getParent()).backStack;
            activityStack.remove(activityStack.size() - 1);
            ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
        }
    }

    @Override
    public final void onProgress(String error, int progress) {
        PaymentStepActivity.access$800();
        PaymentStepActivity.access$1000(activity, error);
    }

    @Override
    public final void loadBackgroundFrames(String error) {
        PaymentStepActivity.access$700();
        PaymentStepActivity.access$300(activity, error);
    }

    @Override
    public final void stopAnims() {
        PaymentStepActivity.access$1200();
        PaymentStepActivity.access$600(activity);
    }

    @Override
    public final void buildStandbyAnim() {
        PaymentStepActivity.access$1100();
        PaymentStepActivity.access$900(activity);
    }
}
