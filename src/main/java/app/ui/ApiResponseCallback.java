package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

final  class ApiResponseCallback  implements ApiRequest.ResponseCallbackListener
{
  private  ApiClientFragment  owner;

  ApiResponseCallback (ApiClientFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public  final  void  onResponse (JSONObject response)
  {
    ApiClientFragment.access$1100();

    // getString throws when "message" is missing or null, so such a response only logs a stack
    // trace and shows no dialog.
    try
    {
      String message = response.getString("message");
      // The dialog opens on the owner's parent, and its listener gets this callback.
      NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 2, message, new ResponseDialogListener(this));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public  final  void  onProgress (String message, int code)
  {
    // Each callback makes its static call on ApiClientFragment first, then forwards to the owner.
    ApiClientFragment.access$2300();
    ApiClientFragment.access$4000(this.owner, message);
  }

  @Override
  public  final  void  loadBackgroundFrames (String message)
  {
    ApiClientFragment.access$1400();
    ApiClientFragment.access$300(this.owner, message);
  }

  @Override
  public  final  void  buildStandbyAnim()
  {
    ApiClientFragment.access$1500();
    ApiClientFragment.access$500(this.owner);
  }

  @Override
  public  final  void  stopAnims()
  {
    ApiClientFragment.access$1700();
    ApiClientFragment.access$4300(this.owner);
  }
}
