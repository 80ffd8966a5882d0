/*
 * Holds the settings server's parsed reply. toString reports only whether settings are present and
 * how many plannings there are, never their content.
 */
package app.ui;

import java.util.List;

import org.json.JSONObject;

/** The settings server's full reply: the settings and the planned campaigns. */
public final class ConfigResponse {
	public Settings settings;
	public List<JSONObject> plannings;

	@Override
	public String toString() {
		return "ConfigResponse[settings=" + (settings != null) + ", plannings=" + (plannings != null ? plannings.size() : 0) + "]";
	}
}
