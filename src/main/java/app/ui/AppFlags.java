package app.ui;

public class AppFlags {

    public static boolean loggingEnabled = false;
    public static boolean DEBUG = loggingEnabled;
    // Host (and optional port) of the operator servers; runs and tests set -Dbima.server=127.0.0.1:PORT.
    public static String serverHost = System.getProperty("bima.server", "203.0.113.10");
    public static boolean animationsEnabled = true;
    public static boolean verboseEnabled = false;
    public static boolean cacheEnabled = false;
    public static boolean strictModeEnabled = true;
    // Live payment gateway accounts (false: the gateway's test accounts).
    public static boolean productionMode = false;
    public static String userName="";
    public static String userToken="";
    public static final String defaultLabel=TextHelper2.label("");

}
