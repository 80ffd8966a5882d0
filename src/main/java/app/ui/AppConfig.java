package app.ui;

/**
 * The app's build flags under their other name: every member is AppFlags'.
 */
public final class AppConfig extends AppFlags {
}
