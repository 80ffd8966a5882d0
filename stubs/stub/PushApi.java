/*
 * STAND-IN SERVER, push and planning area: the device-token registration of the operator's SSO and the
 * planning (settings) server of the app's DDC component. For runs and tests only.
 */
package stub;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushApi {
    private PushApi() {}

    static JSONObject handle(StubServer s, String path, JSONObject request, String host) throws JSONException {
        switch (path) {
            case "/pro/sso/subs/devicetoken": return deviceToken(s, request);
            case "/ddc/settings/all": return settings(s, request, host, true);
            case "/ddc/settings": return settings(s, request, host, false);
            case "/ddc/register": return register(s, request);
            case "/ddc/notify": return notifyEvent(s, request);
            default: return null;
        }
    }

    /** Stores the push token for the subscriber the network sees. */
    private static JSONObject deviceToken(StubServer s, JSONObject req) throws JSONException {
        String token = req.optString("device_token");
        if (token.isEmpty()) return StubServer.err(400, "No device token");
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(203, "Please sign in");
        sub.put("device_token", token).put("device_app_version", req.optString("version"));
        return StubServer.ok("OK", new JSONObject().put("msisdn", sub.getString("msisdn")));
    }

    private static JSONObject ddc(StubServer s) throws JSONException {
        return s.state.getJSONObject("ddc");
    }

    /**
     * The settings for a device: a new device (no or unknown uid) gets a uid on the full request; the
     * short request needs a known one. Each answer counts as a sync of that device.
     */
    private static JSONObject settings(StubServer s, JSONObject req, String host, boolean all) throws JSONException {
        JSONObject devices = ddc(s).getJSONObject("devices");
        String uid = req.optString("uid");
        if (!devices.has(uid)) {
            if (!all) return StubServer.err(404, "Unknown device");
            uid = "ddc-" + (devices.length() + 1);
            devices.put(uid, new JSONObject().put("syncs", 0));
        }
        JSONObject device = devices.getJSONObject(uid);
        JSONObject client = req.optJSONObject("client");
        if (client != null) device.put("client", client);
        device.put("syncs", device.optInt("syncs") + 1);
        String base = "http://" + (host != null ? host : "127.0.0.1:" + s.getPort()) + "/ddc/";
        JSONObject settings = new JSONObject(ddc(s).getJSONObject("settings").toString())
                .put("user", uid).put("initialized", true).put("registered", device.has("registration_id"))
                .put("baseUrl", base).put("sdfBaseUrl", base + "img/").put("sdcfBaseUrl", base);
        JSONObject data = new JSONObject().put("settings", settings);
        if (all) data.put("plannings", ddc(s).getJSONArray("plannings"));
        return StubServer.ok("OK", data);
    }

    private static JSONObject register(StubServer s, JSONObject req) throws JSONException {
        JSONObject device = ddc(s).getJSONObject("devices").optJSONObject(req.optString("uid"));
        if (device == null) return StubServer.err(404, "Unknown device");
        String id = req.optString("registration_id");
        if (id.isEmpty()) return StubServer.err(400, "No registration id");
        device.put("registration_id", id);
        return StubServer.ok("OK", new JSONObject());
    }

    /** Records a campaign event (offer shown or taken) with the device's SIM. */
    private static JSONObject notifyEvent(StubServer s, JSONObject req) throws JSONException {
        if (req.optInt("appId") <= 0 && req.optInt("contentId") <= 0) return StubServer.err(400, "No app or content");
        JSONObject event = new JSONObject();
        for (Iterator<String> it = req.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("client")) event.put(k, req.get(k));
        }
        JSONObject client = req.optJSONObject("client");
        JSONObject sim = client != null ? client.optJSONObject("telephonyInfo") : null;
        event.put("imsi", sim != null ? sim.opt("imsi") : JSONObject.NULL);
        JSONArray events = ddc(s).getJSONArray("events");
        events.put(event);
        return StubServer.ok("OK", new JSONObject().put("events", events.length()));
    }
}
