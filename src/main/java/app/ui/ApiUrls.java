/*
 * Builds every server endpoint once, when the class loads, by appending fixed paths to one
 * plain-HTTP base made from AppFlags.serverHost. A later change to the host is therefore not seen.
 */
package app.ui;

public final class ApiUrls {
    public static String deviceSettingUrl;
    public static String deviceTokenUrl;
    public static String profileUrl;
    public static String signInUrl;
    private static String baseUrl;

    static {
        boolean DEBUG = AppFlags.loggingEnabled;
        baseUrl = "http://" + AppFlags.serverHost + "/pro/sso/";
        profileUrl = baseUrl + "getprofile";
        deviceSettingUrl = baseUrl + "subs/devicesetting";
        signInUrl = baseUrl + "signin";
        deviceTokenUrl = baseUrl + "subs/devicetoken";
    }
}
