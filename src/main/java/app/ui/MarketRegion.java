/*
 * One constant per supported market, each carrying its SIM country code.
 */
package app.ui;

/** A market the app is built for, with the SIM country code (ISO 3166, lower case) it serves. */
public enum MarketRegion {
	INDONESIA("id");

	public final String simCountry;

	MarketRegion(String simCountry) {
		this.simCountry = simCountry;
	}
}
