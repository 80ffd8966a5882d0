package app.ui;

/**
 * The app's build flags under their other name: every member is AppFlags'.
 */
public final class AppConfig extends AppFlags {
	/** The market this build serves: the planning component only runs with a SIM from it. */
	public static MarketRegion marketRegion = MarketRegion.INDONESIA;
}
