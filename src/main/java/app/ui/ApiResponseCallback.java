/*
 * Turns API client callbacks into dialogs shown through NavigationHelper for the owning fragment's
 * parent. Every callback first calls ApiClientFragment.dismissAllDialogs and then shows exactly
 * one dialog, so a new callback replaces whatever that call closes.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

final  class ApiResponseCallback  implements ResponseCallback.ResponseCallbackListener
{
  private  ApiClientFragment  owner;

  ApiResponseCallback (ApiClientFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public  final  void  onResponse (JSONObject response)
  {
    ApiClientFragment.dismissAllDialogs();

    try
    {
      // If the response has no "message" key, getString throws, the stack trace is printed and no
      // dialog follows the dismissal.
      String message = response.getString("message");
      // Only the full response adds a click listener built around this callback; the progress and
      // message callbacks pass null.
      NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, message, new DismissOnClickListener2(this));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public  final  void  onProgress (String message, int code)
  {
    ApiClientFragment.dismissAllDialogs();
    NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, message, null);
  }

  @Override
  public  final  void  loadBackgroundFrames (String message)
  {
    ApiClientFragment.dismissAllDialogs();
    NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, message, null);
  }

  @Override
  public  final  void  buildStandbyAnim()
  {
    ApiClientFragment.dismissAllDialogs();
    this.owner.showPositiveDialog(null);
  }

  @Override
  public  final  void  stopAnims()
  {
    ApiClientFragment.dismissAllDialogs();
    this.owner.showNegativeDialog(null);
  }
}
