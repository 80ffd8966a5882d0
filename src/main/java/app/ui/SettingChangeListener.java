/*
 * Handles the confirm dialog for a language and quota setting change in LanguageSettingsFragment.
 * Only the positive button, value -1 (DialogInterface.BUTTON_POSITIVE), goes on: it starts the
 * CHANGE SETTING timers, shows progress and clears PaymentDataStore, then sends the new language,
 * the threshold and fixed version and doku fields to the device setting URL, with
 * SettingsResponseHandler receiving the reply.
 */
package app.ui;

import android.content.DialogInterface;

import org.json.JSONException;

final class SettingChangeListener
  implements DialogInterface.OnClickListener
{
  final LanguageSettingsFragment fragment;
  
  SettingChangeListener(LanguageSettingsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int value)
  {
    if(value != -1) {
      return;
    }
    
    PerfLogger logger = PerfLogger.forModule("CHANGE SETTING");
    if (PerfLogger.enabled) {
      logger.totalLoadTime = System.currentTimeMillis();
    }
    PerfLogger durationLogger = PerfLogger.forModule("CHANGE SETTING");
    if (PerfLogger.enabled) {
      durationLogger.durations.put("API CHANGE SETTING", System.currentTimeMillis());
    }
    fragment.showProgress();
    PaymentDataStore.clear();
    
    try
    {
      ApiRequest.start("", new SettingsResponseHandler(this));
      String language = fragment.selectedLanguage;
      String localeValue = String.valueOf(fragment.selectedSize);
      
      try
      {
        try
        {
          // Parsing the empty string always throws NumberFormatException, so version is always
          // sent as 1.
          value = Integer.parseInt("");
        }
        catch(NumberFormatException e) {
          value = 1;
        }
        
        ApiRequest.requestJson.put("version", value);
        ApiRequest.requestJson.put("new_lang", language);
        // The threshold is sent as the string form of selectedSize, so 50 becomes "50".
        ApiRequest.requestJson.put("quota_threshold", localeValue);
        ApiRequest.requestJson.put("doku", 1);
        ApiRequest.send(ApiUrls.deviceSettingUrl);
      }
      catch(JSONException e) {
      }
    }
    catch(Exception e)
    {
      // Any other failure prints the trace, dismisses all dialogs and finishes the fragment; a
      // JSONException is swallowed above without this cleanup.
      e.printStackTrace();
      LanguageSettingsFragment.dismissAllDialogs();
      fragment.finish();
    }
  }
}
