package stub;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the operator's sign-in backend (not the real one): the main screen's requests, i.e. the
 * device settings the settings screen saves (language and notification data threshold), and the home
 * screen's promos (data.json "promos" per number; a claim is recorded in "promo_claims").
 */
final class TabsApi {
    private TabsApi() {}

    static JSONObject handle(StubServer s, String path, JSONObject request, String host) throws JSONException {
        if (path.equals("/pro/sso/subs/devicesetting")) return deviceSetting(s, request);
        if (path.equals("/pro/api/selfcare/promo/gets")) return promos(s, request);
        if (path.equals("/pro/api/selfcare/promo/claim")) return claim(s, request);
        return null;
    }

    /** The subscriber's promos that have not ended (its "until" date is today or later). */
    private static JSONArray running(StubServer s, JSONObject sub) throws JSONException {
        JSONArray all = s.state.getJSONObject("promos").optJSONArray(sub.getString("msisdn")), out = new JSONArray();
        String today = LocalDate.now().toString();
        for (int i = 0; all != null && i < all.length(); i++)
            if (all.getJSONObject(i).optString("until").compareTo(today) >= 0) out.put(all.getJSONObject(i));
        return out;
    }

    /** The attached subscriber's running promos; each one's timer is the day it ends. */
    private static JSONObject promos(StubServer s, JSONObject req) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        JSONArray running = running(s, sub), out = new JSONArray();
        for (int i = 0; i < running.length(); i++)
            out.put(new JSONObject(running.getJSONObject(i).toString()).put("timer", running.getJSONObject(i).optString("until")));
        return new JSONObject().put("code", 200).put("message", "OK").put("data", out);
    }

    /** Claims one of the attached subscriber's running promos by its id; the claim is recorded. */
    private static JSONObject claim(StubServer s, JSONObject req) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        boolean id = "id".equals(sub.optString("language"));
        JSONArray running = running(s, sub);
        for (int i = 0; i < running.length(); i++) {
            JSONObject p = running.getJSONObject(i);
            if (!p.optString("promo_id").equals(req.optString("promo_id"))) continue;
            s.state.getJSONArray("promo_claims").put(new JSONObject().put("msisdn", sub.getString("msisdn"))
                    .put("promo_id", p.getString("promo_id")).put("date", LocalDate.now().toString()));
            return StubServer.ok(id ? "Promo diambil" : "Promo claimed", new JSONObject().put("promo_id", p.getString("promo_id")).put("href", p.optString("href")));
        }
        return StubServer.err(404, id ? "Promo tidak tersedia lagi" : "This promo is no longer available");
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
