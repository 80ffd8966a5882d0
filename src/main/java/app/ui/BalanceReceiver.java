/*
 * Listens for the result of an ordered broadcast tied to a package purchase in PackageBuyActivity.
 * It builds the summary intent from fields of the "data" object in the stored JSON response and
 * from the host's vasName and packageId. It then hands the intent to the host's parent
 * NavigationHost and logs a VAS performance summary.
 */
package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Opens PaymentSummaryActivity from the stored response when the broadcast ends with RESULT_OK. Any
 * other result code is ignored.
 */
final class BalanceReceiver extends BroadcastReceiver {

  private PackageBuyActivity host;
  private JSONObject response;
  
  BalanceReceiver(PackageBuyActivity activity, JSONObject jsonobject) {
    this.host = activity;
    this.response = jsonobject;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent) {
    if (getResultCode() == Activity.RESULT_OK) {
      Intent balanceIntent = new Intent(host, PaymentSummaryActivity.class);
      // The response must hold an object under IntentKeys.dataKey, since the result of
      // optJSONObject is used without a check.
      String message = (response.optJSONObject(IntentKeys.dataKey)).optString(IntentKeys.message);
      balanceIntent.putExtra(IntentKeys.message, message);
      balanceIntent.putExtra(IntentKeys.title, host.vasName);
      balanceIntent.putExtra("PKG_TYPE", "balance");
      balanceIntent.putExtra("Destination_Number", 
          (response.optJSONObject(IntentKeys.dataKey)).optString("destination_number"));
      
      String code = (response.optJSONObject(IntentKeys.dataKey)).optString("code");
      // Underscores in the code become spaces; for example "TOP_UP_DONE" becomes "TOP UP DONE".
      balanceIntent.putExtra("Message_Body", code.replace("_", " "));
      balanceIntent.putExtra("PKG_TYPE", "balance");
      balanceIntent.putExtra("id", host.packageId);
      balanceIntent.putExtra("#vas", host.vasName);
      final NavigationHost navigationHost = ((NavigationHost) host.getParent());
      navigationHost.navigate(host.getClass().getName(), balanceIntent);
      PerfLogger.forModule("VAS").logSummary();
    }
  }
}
