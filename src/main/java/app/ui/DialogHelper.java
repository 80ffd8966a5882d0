package app.ui;

/**
 * The same dialog helper as NavigationHelper, under the name some callers use.
 */
public final class DialogHelper extends NavigationHelper {
}
