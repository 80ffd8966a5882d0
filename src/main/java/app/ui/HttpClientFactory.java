/*
 * Each call builds a new DefaultHttpClient with 30-second connect and read timeouts. Clients are
 * never shared between calls.
 */
package app.ui;

import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the HTTP client each request runs on.
 */
public final class HttpClientFactory {

	/**
	 * In milliseconds, used for both the connect timeout and the socket timeout.
	 */
	private static final int TIMEOUT_MS = 30000;

	public static AbstractHttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		// The socket timeout limits each wait for incoming data, not the whole request.
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		return new DefaultHttpClient(params);
	}
}
