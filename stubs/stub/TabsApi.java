package stub;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the operator's sign-in backend (not the real one): the main screen's requests, i.e. the
 * device settings the settings screen saves (language and notification data threshold).
 */
final class TabsApi {
    private TabsApi() {}

    static JSONObject handle(StubServer s, String path, JSONObject request, String host) throws JSONException {
        if (path.equals("/pro/sso/subs/devicesetting")) return deviceSetting(s, request);
        return null;
    }

    /** Stores the attached subscriber's language and data threshold; the reply names what is now stored. */
    private static JSONObject deviceSetting(StubServer s, JSONObject req) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        String lang = req.optString("new_lang");
        boolean id = "id".equals(sub.optString("language"));
        if (!lang.equals("id") && !lang.equals("en"))
            return StubServer.err(204, id ? "Bahasa tidak dikenal" : "Unknown language");
        int threshold;
        try {
            threshold = Integer.parseInt(req.optString("quota_threshold"));
        } catch (NumberFormatException e) {
            threshold = -1;
        }
        if (threshold < 0)
            return StubServer.err(204, id ? "Batas kuota tidak valid" : "Invalid quota threshold");
        sub.put("language", lang).put("quota_threshold", threshold);
        return StubServer.ok(lang.equals("id") ? "Pengaturan disimpan" : "Settings saved",
                new JSONObject().put("language", lang).put("quota_threshold", threshold));
    }
}
