/*
 * Persists app settings in a private SharedPreferences file through static accessors that share
 * one preferences object and one editor. init must run before any getter or setter, because both
 * fields stay null until then and every call would throw NullPointerException. Each later init
 * rebinds both fields to the given context. Setters write one key and commit synchronously,
 * ignoring commit's boolean result. Getters fall back to null, false, 0 or an empty string when a
 * key is absent.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConnectionState2 {
    /**
     * The instance holds no state of its own; init returns it only so callers can keep a
     * reference.
     */
    private static ConnectionState2 instance = new ConnectionState2();
    private static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;

    public static ConnectionState2 init(Context context) {
        preferences = context.getSharedPreferences("TRI_PREF", Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    // Other names callers use for the same calls.
    public static ConnectionState2 initialize(Context context) { return init(context); }
    public static boolean isRooted() { return isDeviceRoot(); }
    public static String getSavedCode() { return getStatusBooster(); }
    public static void saveCode(String status) { setStatusBooster(status); }

    public static void setMsisdn(String msisdn) {
        StringBuilder logMessage = new StringBuilder().append("Set MSISDN to preference, ");
        // The MSISDN is logged only when AppConfig.animationsEnabled is true; it is stored either
        // way.
        if (AppConfig.animationsEnabled) {
            Log.i("Preference".getClass().getName().toString(), logMessage.append(msisdn).toString());
        }
        editor.putString("MSISDN", msisdn);
        editor.commit();
    }

    public static String getMsisdn() {
        return preferences.getString("MSISDN", null);
    }

    public static void setToken(String token) {
        editor.putString("TOKEN", token);
        editor.commit();
    }

    public static void setAutoLogin(boolean z) {
        editor.putBoolean("AUTO_LOGIN", z);
        editor.commit();
    }

    public static boolean isAutoLogin() {
        return preferences.getBoolean("AUTO_LOGIN", false);
    }

    public static void setContactUs(String url) {
        editor.putString("CONTACT_US", url);
        editor.commit();
    }

    public static void setVersionApp(String version) {
        editor.putString("VERSION_APP", version);
        editor.commit();
    }

    public static void setThemesVersion(int i) {
        editor.putInt("VERSION_THEMES", i);
        editor.commit();
    }

    public static void setLanguage(int i) {
        editor.putInt("LANG", i);
        editor.commit();
    }

    public static void setStatusBooster(String status) {
        editor.putString("STATUS_BOOSTER", status);
        editor.commit();
    }

    public static void setDeviceRoot(Boolean isDeviceRooted) {
        editor.putBoolean("DEVICE_ROOT", isDeviceRooted.booleanValue());
        editor.commit();
    }

    public static String getToken() {
        return preferences.getString("TOKEN", null);
    }

    public static String getVersionApp() {
        return preferences.getString("VERSION_APP", null);
    }

    public static int getThemesVersion() {
        return preferences.getInt("VERSION_THEMES", 0);
    }

    public static String getContactUs() {
        return preferences.getString("CONTACT_US", null);
    }

    public static int getLanguage() {
        return preferences.getInt("LANG", 0);
    }

    /**
     * Maps the stored LANG int to a code. A value of 0, including an unset key, gives "id"; any
     * other value, such as 1, gives "en".
     */
    public static String getLanguageCode() {
        return preferences.getInt("LANG", 0) == 0 ? "id" : "en";
    }

    /**
     * Returns an empty string rather than null when nothing was saved, so getSavedCode callers can
     * compare the result without a null check.
     */
    public static String getStatusBooster() {
        return preferences.getString("STATUS_BOOSTER", "");
    }

    public static boolean isDeviceRoot() {
        return preferences.getBoolean("DEVICE_ROOT", false);
    }

    /**
     * Generic access uses the same file as the named accessors, so passing a key such as "TOKEN"
     * reads or overwrites that setting.
     */
    public static void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * No method in this class writes LIMIT, so here it reads false unless the file already holds a
     * boolean under that key.
     */
    public static boolean isLimitEnabled() {
        return preferences.getBoolean("LIMIT", false);
    }
}
