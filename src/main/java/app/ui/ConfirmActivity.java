/*
 * Shows the call plan change for confirmation: the current plan, the new plan and the period come
 * from BalanceActivity's intent extras, and the message from the cached call plan. Yes sends the
 * new plan to callplan/change through RequestBuilder's shared request. The ResponseHandler
 * callbacks then report the outcome: success replaces the message with the server's and hides the
 * button, and the failure paths close the dialogs and show another.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The call plan change's confirm step: shows the current and the chosen plan with the server's
 * confirm message, and on confirm asks the server to change the plan (callplan/change).
 */
public class ConfirmActivity extends BaseBannerActivity implements View.OnClickListener, ResponseHandler.Callback {

  private TextView messageView;
  private Button confirmButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.confirm_layout);
    backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
    ((TextView) findViewById(R.id.title_text)).setText(labels.getConfirmationLabel() + ".");
    ((TextView) findViewById(R.id.current_value_label_text)).setText(labels.getCurrentCallPlanLabel());
    ((TextView) findViewById(R.id.current_value_text)).setText(getIntent().getStringExtra(BalanceActivity.EXTRA_CURRENT));
    ((TextView) findViewById(R.id.status_label_text)).setText(labels.getChangeToLabel());
    ((TextView) findViewById(R.id.new_value_text)).setText(getIntent().getStringExtra(BalanceActivity.EXTRA_NEW));
    ((TextView) findViewById(R.id.date_label_text)).setText(labels.getPeriodLabel());
    ((TextView) findViewById(R.id.date_value_text)).setText(getIntent().getStringExtra(BalanceActivity.EXTRA_DATE));
    messageView = (TextView) findViewById(R.id.choice_detail_text);
    BalanceInfo plan = BillRepository.getInstance(getApplicationContext()).getCallPlan();
    // With no cached call plan the message stays empty.
    messageView.setText(plan == null ? null : plan.confirmMsg);
    confirmButton = (Button) findViewById(R.id.confirm_button);
    confirmButton.setText(labels.getYesLabel());
    confirmButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    showErrorDialog();
    // The result is discarded; the call only prepares RequestBuilder's static state, which the
    // next lines fill and send.
    RequestBuilder.getInstance(this);
    try {
      RequestBuilder.requestJson.put("callplan", getIntent().getStringExtra(BalanceActivity.EXTRA_NEW));
    } catch (JSONException e) {
    }
    RequestBuilder.sendRequest(RequestTypes.CALLPLAN_CHANGE_URL);
  }

  /** The plan is changed: the server's message replaces the confirm message, and there is nothing left to confirm. */
  @Override
  public void onResponse(JSONObject response) {
    dismissAllDialogs();
    // optString yields an empty string when the reply has no message.
    messageView.setText(response.optString("message"));
    // Hiding the button keeps the same change from being sent again from this screen.
    confirmButton.setVisibility(View.GONE);
  }

  @Override
  public void onProgress(String message, int retry) {
    dismissAllDialogs();
    // The failure message shows in a type 2 dialog on the tab group.
    NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, message, null);
  }

  @Override
  public void loadBackgroundFrames(String message) {
    dismissAllDialogs();
    NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, message, null);
  }

  @Override
  public void stopAnims() {
    dismissAllDialogs();
    // These last two callbacks carry no message and use the base class's negative and positive
    // dialogs instead.
    showNegativeDialog(null);
  }

  @Override
  public void buildStandbyAnim() {
    dismissAllDialogs();
    showPositiveDialog(null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The animations start on every resume, so they restart when the screen comes back to the
    // front.
    startSmileAnim();
    startBackgroundAnim();
  }

  @Override
  protected void onPause() {
    super.onPause();
    update();
  }
}
