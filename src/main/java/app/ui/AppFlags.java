package app.ui;

public final class AppFlags {

    public static boolean loggingEnabled = false;
    public static boolean animationsEnabled = true;
    public static boolean verboseEnabled = false;
    public static boolean cacheEnabled = false;
    public static boolean strictModeEnabled = true;
    public static String userName="";
    public static String userToken="";
    public static final String defaultLabel=TextHelper2.label("");

}
