package app.ui;

import org.json.JSONObject;

/**
 * Every outcome except onResponse ends with onBackPressed and leaves the screen. Success stores
 * the response data and stays.
 */
final class ConfirmApiCallback
  implements ResponseCallbackListener
{
  private PaymentChannelActivity activity;

  ConfirmApiCallback(PaymentChannelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void buildStandbyAnim()
  {
    PaymentChannelActivity.access$900();
    PaymentChannelActivity.access$700(activity);
    activity.onBackPressed();
  }

  @Override
  public final void loadBackgroundFrames(String message)
  {
    PaymentChannelActivity.access$500();
    PaymentChannelActivity.access$000(activity, message);
    activity.onBackPressed();
  }

  @Override
  public final void onProgress(String msg, int msgID)
  {
    PaymentChannelActivity.access$400();
    PaymentChannelActivity.access$300(activity, msg);
    activity.onBackPressed();
  }

  @Override
  public final void onResponse(JSONObject object)
  {
    PaymentChannelActivity.access$600();
    // optJSONObject yields null when "data" is missing or is not an object.
    activity.paymentJson = object.optJSONObject("data");
    PaymentChannelActivity.access$100(activity);
  }

  @Override
  public final void stopAnims()
  {
    PaymentChannelActivity.access$800();
    PaymentChannelActivity.access$200(activity);
    activity.onBackPressed();
  }
}
