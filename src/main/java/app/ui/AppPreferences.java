package app.ui;

/**
 * The "TRI_PREF" preferences wrapper ConnectionState2, under the name some callers use.
 */
public final class AppPreferences extends ConnectionState2 {
}
