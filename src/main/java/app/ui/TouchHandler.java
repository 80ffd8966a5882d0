/*
 * Builds the planning server's base address from AppFlags.serverHost, and strips trailing slashes
 * from a base so a path starting with "/" can be appended.
 */
package app.ui;

/** Addresses of the planning server. */
public final class TouchHandler {
	public static final class UrlHelper {
		/** The planning server's default base (no trailing slash) on the app's server host. */
		public static String getBaseUrl(boolean secure) {
			return (secure ? "https://" : "http://") + AppFlags.serverHost + "/ddc";
		}

		/** The base without its trailing slashes, ready for a path that starts with "/". */
		public static String removeIpAddress(String url) {
			String base = url;
			while (base.endsWith("/")) {
				base = base.substring(0, base.length() - 1);
			}
			return base;
		}
	}
}
