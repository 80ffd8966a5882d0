/*
 * STAND-IN SERVER (packages, VAS, recommendation, balance reload, package images). A plain local
 * stand-in for the operator's selfcare backend, for runs and tests only. Purchases are paid from the
 * subscriber's balance and change the subscriber's packages (which the profile then shows); a VAS
 * package is ordered by an SMS whose number and text the reply names (the order is kept in
 * "vas_orders"); a voucher is used once.
 */
package stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PackagesApi {
    private static final String SELFCARE = "/pro/api/selfcare/";

    static JSONObject handle(StubServer s, String path, JSONObject req, String host) throws JSONException {
        if (!path.startsWith(SELFCARE)) return null;
        String op = path.substring(SELFCARE.length());
        if (!op.equals("package/buy") && !op.equals("package/buyvas") && !op.equals("package/stop") && !op.equals("package/recommendation")
                && !op.equals("balance/reload") && !op.equals("balance/buypulsa")) return null;
        boolean id = "id".equals(req.optString("lang"));
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, id ? "Sesi berakhir" : "Session expired");
        switch (op) {
            case "package/buy":
            case "balance/buypulsa": return buy(s, sub, req, id, op.equals("package/buy"));
            case "package/buyvas": return buyVas(s, sub, catalogued(s, req.optString("pkgid").trim()), id);
            case "package/stop": return stop(s, sub, req.optString("pkgid").trim(), id);
            case "package/recommendation": return recommendation(s, sub, id);
            default: return reload(s, sub, req.optString("voucher_pin"), id);
        }
    }

    /** The catalogue entry of a package id, or null. */
    private static JSONObject catalogued(StubServer s, String pkgid) throws JSONException {
        JSONArray cat = s.state.getJSONArray("catalogue");
        for (int i = 0; i < cat.length(); i++) if (cat.getJSONObject(i).optString("pkgid").equals(pkgid)) return cat.getJSONObject(i);
        return null;
    }

    private static String rupiah(long amount) {
        return "Rp " + String.format(java.util.Locale.GERMANY, "%,d", amount);
    }

    /** A reply whose data is a plain text (what the app shows on its result screen). */
    private static JSONObject okText(String message) throws JSONException {
        return new JSONObject().put("code", 200).put("message", message).put("data", message);
    }

    /** Buys a package from the balance: it is owned afterwards (renewed if already owned); a VAS package is ordered by SMS. */
    private static JSONObject buy(StubServer s, JSONObject sub, JSONObject req, boolean id, boolean vasAllowed) throws JSONException {
        JSONObject pkg = catalogued(s, req.optString("pkgid").trim());
        if (pkg == null) return StubServer.err(404, id ? "Paket tidak ditemukan" : "Package not found");
        if (pkg.has("sms_number")) {
            if (!vasAllowed) return StubServer.err(404, id ? "Paket tidak ditemukan" : "Package not found");
            return buyVas(s, sub, pkg, id);
        }
        long price = pkg.optLong("price");
        if (sub.optLong("balance") < price)
            return StubServer.err(402, id ? "Pulsa Anda tidak cukup untuk membeli " + pkg.optString("name") : "Your balance is not enough to buy " + pkg.optString("name"));
        sub.put("balance", sub.optLong("balance") - price);
        JSONArray owned = sub.optJSONArray("packages");
        if (owned == null) sub.put("packages", owned = new JSONArray());
        JSONObject entry = null;
        for (int i = 0; i < owned.length(); i++) if (owned.getJSONObject(i).optString("pkgid").equals(pkg.optString("pkgid"))) entry = owned.getJSONObject(i);
        if (entry == null) owned.put(entry = new JSONObject().put("pkgid", pkg.optString("pkgid")));
        entry.put("remaining_mb", pkg.optLong("quota_mb")).put("expiry", LocalDate.now().plusDays(pkg.optInt("days")).toString());
        if (req.has("auto_renewal")) entry.put("auto_renewal", req.optInt("auto_renewal"));
        String renew = req.has("auto_renewal") ? (req.optInt("auto_renewal") == 1 ? (id ? " Diperpanjang otomatis." : " Renewed automatically.") : "") : "";
        return okText((id ? "Pembelian " + pkg.optString("name") + " berhasil. Sisa pulsa " : "You bought " + pkg.optString("name") + ". Remaining balance ")
                + rupiah(sub.optLong("balance")) + "." + renew);
    }

    /** A VAS package: the reply names the SMS number and text that place the order; the order is kept. */
    private static JSONObject buyVas(StubServer s, JSONObject sub, JSONObject pkg, boolean id) throws JSONException {
        if (pkg == null || !pkg.has("sms_number")) return StubServer.err(404, id ? "Layanan tidak ditemukan" : "Service not found");
        JSONArray orders = s.state.optJSONArray("vas_orders");
        if (orders == null) s.state.put("vas_orders", orders = new JSONArray());
        orders.put(new JSONObject().put("msisdn", sub.optString("msisdn")).put("pkgid", pkg.optString("pkgid"))
                .put("destination_number", pkg.optString("sms_number")).put("code", pkg.optString("sms_code")));
        String msg = id ? "Kirim SMS " + pkg.optString("sms_code").replace("_", " ") + " ke " + pkg.optString("sms_number") + " untuk mengaktifkan " + pkg.optString("name") + "."
                : "Send " + pkg.optString("sms_code").replace("_", " ") + " to " + pkg.optString("sms_number") + " to activate " + pkg.optString("name") + ".";
        return StubServer.ok(msg, new JSONObject().put("destination_number", pkg.optString("sms_number"))
                .put("code", pkg.optString("sms_code")).put("message", msg));
    }

    /** Stops an owned, stoppable package: it is no longer owned. */
    private static JSONObject stop(StubServer s, JSONObject sub, String pkgid, boolean id) throws JSONException {
        JSONObject pkg = catalogued(s, pkgid);
        JSONArray owned = sub.optJSONArray("packages");
        for (int i = 0; pkg != null && owned != null && i < owned.length(); i++) {
            if (!owned.getJSONObject(i).optString("pkgid").equals(pkgid)) continue;
            if (pkg.optInt("stoppable") != 1) return StubServer.err(400, id ? pkg.optString("name") + " tidak dapat dihentikan" : pkg.optString("name") + " cannot be stopped");
            owned.remove(i);
            return new JSONObject().put("code", 200).put("message", (id ? "Paket " : "Package ") + pkg.optString("name") + (id ? " telah dihentikan." : " has been stopped."))
                    .put("data", new JSONObject().put("pkgid", pkgid));
        }
        return StubServer.err(404, id ? "Paket tidak aktif" : "Package not active");
    }

    /**
     * The package recommended for the subscriber: the cheapest one not owned whose quota is at least
     * the quota the subscriber's packages give; its usage breakdown (before_content) is the share of
     * each owned package in the quota left.
     */
    private static JSONObject recommendation(StubServer s, JSONObject sub, boolean id) throws JSONException {
        JSONArray owned = sub.optJSONArray("packages"), cat = s.state.getJSONArray("catalogue");
        long quota = 0, remaining = 0, spent = 0;
        java.util.Set<String> have = new java.util.HashSet<>();
        for (int i = 0; owned != null && i < owned.length(); i++) {
            JSONObject o = owned.getJSONObject(i), c = catalogued(s, o.optString("pkgid"));
            have.add(o.optString("pkgid"));
            remaining += o.optLong("remaining_mb");
            if (c != null) { quota += c.optLong("quota_mb"); spent += c.optLong("price"); }
        }
        JSONObject best = null;
        for (int i = 0; i < cat.length(); i++) {
            JSONObject c = cat.getJSONObject(i);
            if (have.contains(c.optString("pkgid")) || c.has("sms_number") || c.optLong("quota_mb") < quota) continue;
            if (best == null || c.optLong("price") < best.optLong("price")) best = c;
        }
        if (best == null) return StubServer.err(404, id ? "Belum ada paket yang cocok untuk Anda" : "No package fits you yet");
        JSONArray content = new JSONArray();
        for (int i = 0; owned != null && i < owned.length() && remaining > 0; i++) {
            JSONObject o = owned.getJSONObject(i), c = catalogued(s, o.optString("pkgid"));
            content.put(new JSONObject().put("key", c == null ? o.optString("pkgid") : c.optString("name"))
                    .put("value", String.valueOf(o.optLong("remaining_mb") * 100 / remaining)));
        }
        long saving = Math.max(0, spent - best.optLong("price"));
        JSONObject data = new JSONObject().put("name", best.optString("name")).put("pkg_code", best.optString("pkgid"))
                .put("price", rupiah(best.optLong("price"))).put("quota", best.optLong("quota_mb") / 1024 + "GB")
                .put("validity", best.optInt("days") + (id ? " hari" : " days")).put("saving", (id ? "Hemat " : "Save ") + rupiah(saving))
                .put("desc", best.optString("name")).put("image_url", best.optString("pkgid"))
                .put("before_description", id ? "Sisa kuota Anda sekarang" : "Your quota left now").put("before_content", content);
        return StubServer.ok("OK", data);
    }

    /** A 16-digit voucher not used before adds its amount to the balance and is used up. */
    private static JSONObject reload(StubServer s, JSONObject sub, String pin, boolean id) throws JSONException {
        JSONArray vouchers = s.state.optJSONArray("vouchers");
        for (int i = 0; vouchers != null && i < vouchers.length(); i++) {
            JSONObject v = vouchers.getJSONObject(i);
            if (!v.optString("pin").equals(pin)) continue;
            if (v.optBoolean("used")) break;
            v.put("used", true).put("msisdn", sub.optString("msisdn"));
            sub.put("balance", sub.optLong("balance") + v.optLong("amount"));
            String msg = (id ? "Isi ulang " + rupiah(v.optLong("amount")) + " berhasil. Pulsa Anda " : "Reload of " + rupiah(v.optLong("amount")) + " done. Your balance is ")
                    + rupiah(sub.optLong("balance")) + ".";
            return StubServer.ok(msg, new JSONObject().put("balance", sub.optLong("balance")));
        }
        return StubServer.err(400, id ? "Kode voucher tidak valid atau sudah dipakai" : "The voucher code is invalid or already used");
    }

    /** img/package?id=X&s=WxH: a plain solid square (placeholder art) for a catalogued package, else null. */
    static byte[] image(StubServer s, String path, String query) throws IOException, JSONException {
        if (!path.equals(SELFCARE + "img/package") || query == null) return null;
        String pkgid = null;
        int size = 75;
        for (String pair : query.split("&")) {
            if (pair.startsWith("id=")) pkgid = java.net.URLDecoder.decode(pair.substring(3), "UTF-8");
            if (pair.startsWith("s=") && pair.contains("x")) size = Integer.parseInt(pair.substring(2, pair.indexOf('x')));
        }
        if (pkgid == null || catalogued(s, pkgid) == null) return null;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((pkgid.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
