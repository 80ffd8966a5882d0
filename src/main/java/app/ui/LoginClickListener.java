/*
 * Handles the login button. When both fields are filled, it records timing marks, fills the shared
 * ApiRequest JSON with credentials and device details, and sends it to the sign-in URL. When
 * either field is empty, it closes the dialogs and shows the empty-login message instead.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.talvarel.bima.tablet.Main;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener
{
    private Main main;

    public LoginClickListener(final Main main)
    {
        this.main = main;
    }

    @Override
    public final void onClick(final View v)
    {
        // The username is trimmed for the emptiness check, but the password is checked as typed,
        // so a password of only spaces counts as filled.
        final String username = Main.getUsernameInput(main).getText().toString().trim();
        final String password = Main.getPasswordInput(main).getText().toString();
        Main.hideKeyboard((Activity) main);
        main.showErrorDialogFor(main);
        if (username.length() > 0 && password.length() > 0)
        {
            Main.markManualLogin(main);
            // Both loggers are looked up under the same module name. The total load start and the
            // sign-in step time are recorded only while PerfLogger is enabled.
            final PerfLogger loginTrace = PerfLogger.forModule("MANUAL LOGIN");
            if (PerfLogger.enabled)
            {
                loginTrace.totalLoadTime = System.currentTimeMillis();
            }
            final PerfLogger signInTrace = PerfLogger.forModule("MANUAL LOGIN");
            if (PerfLogger.enabled)
            {
                signInTrace.timestamps.put("API SIGN IN", System.currentTimeMillis());
            }
            ApiRequest.start("", Main.getThemeLoader(main));
            final String emailInput = Main.getUsernameInput(main).getText().toString();
            final String passInput = Main.getPasswordInput(main).getText().toString();
            final String userAgent = PaymentSessionHelper.getUserAgent(main);
            // The language is English when the login helper is a LocalizedStrings instance, and id
            // otherwise.
            final String lang = ((Main.getLoginHelper(main) instanceof LocalizedStrings) ? "en" : "id");
            ConnectionState2.initialize(main);
            final Boolean isRoot = ConnectionState2.isRooted();
            try
            {
                ProfileDataProvider.prepare();
                // Credentials are stored under encoded keys with encoded values
                ApiRequest.requestJson.put(ApiRequest.decodeString((byte)(ApiRequest.encodedTable[35] - 1), (byte)(ApiRequest.xorSeed & 0x7E), 20), TextCodec.encode(emailInput, ApiRequest.decodeString((byte)(ApiRequest.encodedTable[13] - 1), (byte)(-ApiRequest.encodedTable[48]), (byte)ApiRequest.encodedTable[18])));
                final JSONObject requestJson = ApiRequest.requestJson;
                final byte b = (byte)ApiRequest.encodedTable[45];
                final byte b2 = (byte)(b | 0x33);
                final String string = ApiRequest.decodeString(b, b2, (byte)(b2 & 0x5F));
                requestJson.put(string, TextCodec.encode(passInput, ApiRequest.decodeString((byte)(ApiRequest.encodedTable[13] - 1), (byte)(-ApiRequest.encodedTable[48]), (byte)ApiRequest.encodedTable[18])));
                // Fixed request extras: the size values go as strings, and the root check goes as
                // the text true or false.
                ApiRequest.requestJson.put("t_height", "220");
                ApiRequest.requestJson.put("t_width", "220");
                ApiRequest.requestJson.put("user_agent", userAgent);
                ApiRequest.requestJson.put("lang", lang);
                ApiRequest.requestJson.put("root", isRoot.toString());
                ApiRequest.send(ApiUrls.signInUrl);
            }
            catch (JSONException ex) {}
        }
        else
        {
            // Empty input never reaches the network; any open dialogs are cleared before the
            // failure message is shown.
            Main.dismissAllDialogs();
            Main.showLoginFailed(main, Main.getLoginHelper(main).getEmptyLoginMessage());
        }
    }
}
