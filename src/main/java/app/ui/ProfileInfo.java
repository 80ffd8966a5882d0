/*
 * Plain mutable holder of profile fields, including msisdn, token and profile JSON, with no logic
 * of its own.
 */
package app.ui;

public final class ProfileInfo {
	public String language;
	public String version;
	public String downloadUrl;
	public String hybridType;
	public String msisdn;
	public String token;
	public int msisdnType;
	
	public String profileJson;
	public String themeId;
}
