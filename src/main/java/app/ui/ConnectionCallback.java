/*
 * Handles the outcome of a chat connection request. On a response it stores the returned session
 * id on the activity and dismisses the dialog. It then asks the parent navigation host to open
 * ChatActivity2 with the session, user and workNo details, and cancels the activity's timer. All
 * four other callbacks print a log line and show the agent-busy label in a dialog on the parent
 * activity.
 */
package app.ui;

import android.content.Intent;

import org.json.JSONObject;

final class ConnectionCallback
  implements ResponseHandler.Callback
{
  private ChatActivity activity;
  private String userNumber;
  private String userName;
  
  ConnectionCallback(ChatActivity a, String userNumber0, String userName0)
  {
    activity = a;
    userNumber = userNumber0;
    userName = userName0;
  }
  
  @Override
  public final void onResponse(JSONObject latestResponse)
  {
    System.out.println("Response Create Connection");
    activity.sessionId = latestResponse.optString("sessionId");
    ChatActivity.dismissDialog();
    
    Intent intent = new Intent(activity, ChatActivity2.class);
    // Reads the activity field just assigned, so the assignment above has to come first.
    intent.putExtra("sessionId", activity.sessionId);
    intent.putExtra("userNumber", userNumber);
    intent.putExtra("userName", userName);
    intent.putExtra("workNo", activity.workNo);
    ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(),intent);

    // Cleared after cancelling, so a later response finds no timer and skips this.
    if (activity.timer != null)
    {
      activity.timer.cancel();
      activity.timer = null;
    }
  }
  
  @Override
  public final void onProgress(String progress, int statusCode)
  {
    System.out.println("Belum Dapet");
    DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, 
      activity.labels.getAgentBusyMessage(), null);
  }
  
  @Override
  public final void loadBackgroundFrames(String errorMessage)
  {
    System.out.println("Belum Dapet");
    DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, 
      activity.labels.getAgentBusyMessage(), null);
  }
  
  @Override
  public final void stopAnims()
  {
    System.out.println("Belum Dapet");
    DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, 
      activity.labels.getAgentBusyMessage(), null);
  }
  
  @Override
  public final void buildStandbyAnim()
  {
    System.out.println("Belum Dapet");
    DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, 
      activity.labels.getAgentBusyMessage(), null);
  }
}
