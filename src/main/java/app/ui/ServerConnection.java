/*
 * Sends JSON to the settings server and maps its answers: post() form-encodes a body, checks the
 * reply's own code and returns its data object or null, while toJson and fromJson convert by
 * public field names. The retrieve calls turn that data into Settings and planning objects, and
 * register and notify only report whether it was null. Once the Settings in PreferenceStore carry
 * a baseUrl, every later call goes to that address.
 */
package app.ui;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The planning (settings) server: form POST jsondata=<json>, replies {code, message, data}. Its
 * address is the stored settings' baseUrl, at first the default on the app's server host.
 */
public final class ServerConnection {

	public static ConfigResponse retrieveAllData(Context context, String uid) throws IOException, JSONException {
		JSONObject data = post("settings/all", new JSONObject().put("uid", uid).put("client", toJson(new ClientInfo(context))));
		// null means the server sent a code other than 200; IO and JSON failures are thrown
		// instead.
		if (data == null) {
			return null;
		}
		ConfigResponse response = new ConfigResponse();
		response.settings = settings(data.optJSONObject("settings"));
		response.plannings = new ArrayList<JSONObject>();
		JSONArray plannings = data.optJSONArray("plannings");
		// A missing plannings array leaves an empty list, not null.
		for (int i = 0; plannings != null && i < plannings.length(); i++) {
			response.plannings.add(plannings.getJSONObject(i));
		}
		return response;
	}

	public static Settings retrieveSettings(Context context, VersionCheckRequest request, String uid) throws IOException, JSONException {
		JSONObject data = post("settings", toJson(request).put("uid", uid));
		// A 200 reply that lacks a settings object also gives null.
		return data == null ? null : settings(data.optJSONObject("settings"));
	}

	/** Registers the push token for the user; true when the server took it. */
	static boolean register(String uid, String registrationId) throws IOException, JSONException {
		return post("register", new JSONObject().put("uid", uid).put("registration_id", registrationId)) != null;
	}

	/** Reports a campaign event; true when the server took it. */
	static boolean notify(DownloadRequest request) throws IOException, JSONException {
		return post("notify", toJson(request)) != null;
	}

	private static Settings settings(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		Settings settings = new Settings();
		fromJson(json, settings);
		return settings;
	}

	/** The reply's data when its code is 200, else null. */
	private static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
		Settings settings = PreferenceStore.getInstance().settings;
		// The stored baseUrl is used as is and so must end with '/', e.g. ".../api/" + "settings";
		// the fallback adds the slash itself.
		String base = settings != null && settings.baseUrl != null ? settings.baseUrl
				: TouchHandler.UrlHelper.getBaseUrl(false) + "/";
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		try {
			// A timeout reaches the caller as an IOException.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(60 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(("jsondata=" + URLEncoder.encode(body.toString(), "UTF-8")).getBytes("UTF-8"));
			out.close();
			// Statuses of 400 and above are read from the error stream, so the reply's code and
			// message still get parsed; with no stream the text is empty, and the parse below
			// throws JSONException.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
			// The JSON code decides, not the HTTP status: HTTP 200 with {"code":500} gives null,
			// and a missing code reads as 0.
			if (reply.optInt("code") != 200) {
				Logger.warn(null, "ServerConnection", path + ": " + reply.optInt("code") + " " + reply.optString("message"), null);
				return null;
			}
			// A success without data gives an empty object, so only refusals return null.
			return reply.optJSONObject("data") != null ? reply.optJSONObject("data") : new JSONObject();
		} finally {
			conn.disconnect();
		}
	}

	/** The object's public fields by name; nested objects (other than strings, numbers, booleans) as objects. */
	static JSONObject toJson(Object o) throws JSONException {
		JSONObject json = new JSONObject();
		try {
			for (Field f : o.getClass().getFields()) {
				Object v = Modifier.isStatic(f.getModifiers()) ? null : f.get(o);
				// Enums go out by name, the form that fromJson's Enum.valueOf reads back.
				if (v instanceof Enum) {
					v = ((Enum<?>) v).name();
				} else if (v != null && !(v instanceof String || v instanceof Number || v instanceof Boolean)) {
					// Other objects recurse, e.g. a ClientInfo field becomes a nested object of
					// its public fields.
					v = toJson(v);
				}
				// Null values, static fields included, are left out rather than written as JSON
				// null.
				if (v != null) {
					json.put(f.getName(), v);
				}
			}
		} catch (IllegalAccessException e) {
			throw new JSONException(e.toString());
		}
		return json;
	}

	/** Sets the object's public fields from the keys of the same name. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void fromJson(JSONObject json, Object o) throws JSONException {
		try {
			for (Field f : o.getClass().getFields()) {
				String k = f.getName();
				// Static and final fields are never written, and a missing or null key keeps the
				// field's current value.
				if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) || !json.has(k) || json.isNull(k)) {
					continue;
				}
				Class<?> t = f.getType();
				// Only int, long, boolean, enum and String fields are set, boxed or not; other
				// types such as Double are skipped, and a value that can't be converted throws
				// JSONException.
				if (t == Integer.class || t == int.class) {
					f.set(o, json.getInt(k));
				} else if (t == Long.class || t == long.class) {
					f.set(o, json.getLong(k));
				} else if (t == Boolean.class || t == boolean.class) {
					f.set(o, json.getBoolean(k));
				} else if (t.isEnum()) {
					// An unknown enum name throws IllegalArgumentException, which is not caught
					// here.
					f.set(o, Enum.valueOf((Class) t, json.getString(k)));
				} else if (t == String.class) {
					f.set(o, json.getString(k));
				}
			}
		} catch (IllegalAccessException e) {
			throw new JSONException(e.toString());
		}
	}
}
