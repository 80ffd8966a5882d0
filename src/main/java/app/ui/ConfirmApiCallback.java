/*
 * Routes the outcome of a payment-channel request to PaymentChannelActivity. Each of the four
 * callbacks other than onResponse calls two static helpers on the activity and then onBackPressed,
 * so the screen is left on each of those outcomes. onResponse instead keeps the reply's data
 * object in paymentJson and asks the activity to show the channels.
 */
package app.ui;

import org.json.JSONObject;

final class ConfirmApiCallback
  implements ResponseCallback.ResponseCallbackListener
{
  private PaymentChannelActivity activity;

  ConfirmApiCallback(PaymentChannelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void buildStandbyAnim()
  {
    PaymentChannelActivity.hideMessage();
    PaymentChannelActivity.clearStatus(activity);
    activity.onBackPressed();
  }

  @Override
  public final void loadBackgroundFrames(String message)
  {
    PaymentChannelActivity.hideDialog();
    PaymentChannelActivity.showErrorMessage(activity, message);
    activity.onBackPressed();
  }

  @Override
  public final void onProgress(String msg, int msgID)
  {
    PaymentChannelActivity.dismissDialog();
    PaymentChannelActivity.showRequestError(activity, msg);
    activity.onBackPressed();
  }

  @Override
  public final void onResponse(JSONObject object)
  {
    PaymentChannelActivity.closeDialog();
    // optJSONObject returns null when "data" is missing or is not an object, so paymentJson can be
    // null when showPaymentChannels runs.
    activity.paymentJson = object.optJSONObject("data");
    PaymentChannelActivity.showPaymentChannels(activity);
  }

  @Override
  public final void stopAnims()
  {
    PaymentChannelActivity.dismissMessage();
    PaymentChannelActivity.clearResponse(activity);
    activity.onBackPressed();
  }
}
