package stub;

import java.time.LocalDate;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the operator's sign-in backend (not the real one): the main screen's requests, i.e. the
 * device settings the settings screen saves (language and notification data threshold), and the home
 * screen's promos (data.json "promos" per number; a claim is recorded in "promo_claims"), its bill and
 * postpaid e-bill rows, the e-bill registration of a bill type and the postpaid e-bill stop.
 */
final class TabsApi {
    private TabsApi() {}

    static JSONObject handle(StubServer s, String path, JSONObject request, String host) throws JSONException {
        if (path.equals("/pro/sso/subs/devicesetting")) return deviceSetting(s, request);
        if (path.equals("/pro/api/selfcare/promo/gets")) return promos(s, request);
        if (path.equals("/pro/api/selfcare/promo/claim")) return claim(s, request);
        if (path.equals("/pro/api/selfcare/hybrid/receive_bill")) return receiveBill(s, request);
        if (path.equals("/pro/api/selfcare/postpaid/email")) return postpaidEmail(s, request);
        return null;
    }

    /** The profile's bill row (the unpaid total) for a subscriber with bills, and the postpaid e-bill row (its e-mail). */
    static void sections(JSONObject sub, boolean id, JSONArray out) throws JSONException {
        JSONArray bills = sub.optJSONArray("bills");
        long unpaid = 0;
        for (int i = 0; bills != null && i < bills.length(); i++)
            if (!bills.getJSONObject(i).optBoolean("paid")) unpaid += bills.getJSONObject(i).optLong("amount");
        if (bills != null && bills.length() > 0)
            out.put(row("#profile", "billing", id ? "Tagihan" : "Bill", "Rp " + String.format(id ? Locale.GERMANY : Locale.US, "%,d", unpaid)));
        if (sub.optInt("msisdn_type") == 2 && sub.optString("hybrid_type").isEmpty() && sub.has("email"))
            out.put(row("#emailpostpaid", "emailpostpaid", "E-Bill", sub.getString("email")));
    }

    private static JSONObject row(String href, String sid, String name, String value) throws JSONException {
        return new JSONObject().put("href", href).put("id", sid).put("color", "1").put("name", name)
                .put("value", value).put("stoppable", 0).put("content", new JSONArray());
    }

    /** Registers (type_req is a bill type's "reg") or updates (its "resend") the e-bill of one of the subscriber's bill types. */
    private static JSONObject receiveBill(StubServer s, JSONObject req) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        boolean id = "id".equals(sub.optString("language"));
        String type = req.optString("type_req"), email = sub.optString("email");
        JSONArray types = sub.optJSONArray("type_bill");
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject t = types.getJSONObject(i);
            String name = t.optString("name");
            boolean registered = t.optInt("status") == 1;
            if (type.equals(t.optString("reg"))) {
                if (registered) return StubServer.err(409, "E-bill " + name + (id ? " sudah terdaftar" : " is already registered"));
                t.put("status", 1);
                return StubServer.ok("E-bill " + name + (id ? " terdaftar, dikirim ke " : " registered, sent to ") + email,
                        new JSONObject().put("type_bill", t.optString("code")).put("status", 1));
            }
            if (type.equals(t.optString("resend"))) {
                if (!registered) return StubServer.err(409, "E-bill " + name + (id ? " belum terdaftar" : " is not registered"));
                t.put("updated", LocalDate.now().toString());
                return StubServer.ok("E-bill " + name + (id ? " diperbarui, dikirim ke " : " updated, sent to ") + email,
                        new JSONObject().put("type_bill", t.optString("code")).put("status", 1));
            }
        }
        return StubServer.err(404, id ? "Permintaan tidak dikenal" : "Unknown request");
    }

    /** Stops the postpaid e-bill (type_req "unreg_ebill"); bill_type "1" has the printed bill come with its details, "0" without. */
    private static JSONObject postpaidEmail(StubServer s, JSONObject req) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        boolean id = "id".equals(sub.optString("language"));
        if (!"unreg_ebill".equals(req.optString("type_req"))) return StubServer.err(404, id ? "Permintaan tidak dikenal" : "Unknown request");
        if (!req.optString("email").equalsIgnoreCase(sub.optString("email")))
            return StubServer.err(404, (id ? "E-mail tidak terdaftar: " : "E-mail not registered: ") + req.optString("email"));
        boolean details = "1".equals(req.optString("bill_type"));
        sub.put("ebill", new JSONObject().put("status", "stopped").put("bill_details", details));
        return StubServer.ok(id ? "E-bill dihentikan. Tagihan dikirim tercetak " + (details ? "dengan rincian (Rp5.000)." : "tanpa rincian.")
                : "E-bill stopped. Your bill comes printed " + (details ? "with its details (Rp5,000)." : "without details."),
                new JSONObject().put("status", "stopped").put("bill_type", details ? "1" : "0"));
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
