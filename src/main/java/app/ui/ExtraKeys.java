package app.ui;

/**
 * Intent extra keys for starting Main.
 */
public final class ExtraKeys {
    /** Boolean extra: Main is started again by the app itself to sign in automatically. */
    public static final String AUTO_LOGIN = "auto_login";
}
