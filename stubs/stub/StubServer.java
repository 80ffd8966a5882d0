/*
 * STAND-IN SERVER. A plain local stand-in for the operator's sign-in (SSO) and selfcare backend,
 * for runs and tests only; it is not the operator's server and holds none of its data.
 * State comes from data.json (beside this file) and is changed by the requests it serves.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    /** One area of the backend: answers the paths it knows (null for any other). */
    interface Area {
        JSONObject handle(StubServer server, String path, JSONObject request, String host) throws JSONException;
    }

    /** The areas beside this file, asked in turn for paths this class does not answer itself. */
    private static final Area[] AREAS = {PackagesApi::handle, BalanceApi::handle, PushApi::handle, PaymentApi::handle, InboxApi::handle, TabsApi::handle, };

    private final HttpServer http;
    final JSONObject state;

    private StubServer(HttpServer http, JSONObject state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on the given port (0 = any free port) on 127.0.0.1 with a fresh copy of data.json. */
    public static StubServer start(int port) throws IOException {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http, new JSONObject(loadData()));
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (JSONException e) {
            throw new IOException("bad data.json", e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on http://127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }

    /** -Dstub.data=FILE, else data.json on the class path beside this class, else stubs/stub/data.json. */
    private static String loadData() throws IOException {
        String path = System.getProperty("stub.data");
        if (path == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            path = "stubs/stub/data.json";
        }
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            synchronized (state) {
                if (path.equals("/pro/api/selfcare/img/freesite")) {
                    byte[] png = BalanceApi.freesiteImage(this, ex.getRequestURI().getQuery());
                    if (png == null) send(ex, 404, "application/json", err(404, "No such image").toString());
                    else send(ex, 200, "image/png", png);
                    return;
                }
                byte[] image = PackagesApi.image(this, path, ex.getRequestURI().getQuery());
                if (image != null) { send(ex, 200, "image/png", image); return; }
                if (path.startsWith("/themes/") && path.endsWith(".zip")) {
                    byte[] zip = themeZip(path.substring(8, path.length() - 4));
                    if (zip == null) send(ex, 404, "application/json", err(404, "No such theme").toString());
                    else send(ex, 200, "application/zip", zip);
                    return;
                }
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String host = ex.getRequestHeaders().getFirst("Host");
                JSONObject reply;
                int status = 200;
                if (path.equals("/pro/sso/getprofile")) reply = getProfile(json(form.get("jsondata")), host);
                else if (path.equals("/pro/sso/signin")) reply = signIn(json(form.get("jsondata")), host);
                else if (path.equals("/pro/api/selfcare/menu/get3")) reply = menu(json(form.get("data")), host);
                else if (path.equals("/stub/attach") && "POST".equals(ex.getRequestMethod())) reply = attach(form.containsKey("") ? json(form.get("")) : new JSONObject().put("msisdn", form.containsKey("msisdn") ? form.get("msisdn") : JSONObject.NULL));
                else if (path.equals("/stub/state")) reply = ok("OK", state);
                else if (path.equals("/stub/reset")) { for (Iterator<String> it = state.keys(); it.hasNext(); ) { it.next(); it.remove(); } reply = ok("OK", merge(state, new JSONObject(loadData()))); }
                else if (path.equals("/stub/application")) reply = ok("OK", merge(state.getJSONObject("application"), json(form.get(""))));
                else if (path.startsWith("/csp-magent-client/") || path.equals("/stub/agent")) reply = area(path, json(form.containsKey("inputParam") ? form.get("inputParam") : form.get("")), host);
                else if (path.startsWith("/pro/api/selfcare/posts/index/")) { send(ex, 200, "text/html; charset=utf-8", InboxApi.postPage(this, path, ex.getRequestURI().getQuery())); return; }
                else reply = area(path, form.containsKey("data") || form.containsKey("jsondata") ? json(form.containsKey("data") ? form.get("data") : form.get("jsondata")) : form.containsKey("") ? json(form.get("")) : new JSONObject(form), host); // a plain form (a payment page's post) comes as its fields
                if (reply == null) { reply = err(404, "Not found: " + path); status = 404; }
                if (reply.has("html")) send(ex, status, "text/html; charset=utf-8", reply.getString("html")); // a page (PaymentApi)
                else send(ex, status, "application/json", reply.toString());
            }
        } catch (JSONException | RuntimeException e) {
            send(ex, 200, "application/json", err(500, "Bad request: " + e.getMessage()).toString());
        }
    }

    /** The released app version and the oldest one still served (an operator's console sets them). */
    private static JSONObject merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) { String k = it.next(); into.put(k, from.get(k)); }
        return into;
    }

    private JSONObject area(String path, JSONObject request, String host) throws JSONException {
        for (Area a : AREAS) {
            JSONObject reply = a.handle(this, path, request, host);
            if (reply != null) return reply;
        }
        return null;
    }

    /** Form fields; a body that is not a form (the admin endpoint's raw JSON) comes back under "". */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> m = new HashMap<>();
        if (body.trim().startsWith("{") || body.trim().equals("null")) { m.put("", body); return m; }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JSONObject json(String s) throws JSONException {
        if (s == null || s.trim().isEmpty() || s.trim().equals("null")) return new JSONObject();
        return new JSONObject(s);
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static JSONObject reply(int code, String message, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("message", message).put("data", data);
    }

    static JSONObject ok(String message, JSONObject data) throws JSONException { return reply(200, message, data); }

    static JSONObject err(int code, String message) {
        try { return reply(code, message, new JSONObject().put("retry_auto_login", 0)); }
        catch (JSONException e) { throw new IllegalStateException(e); }
    }

    // ---- SSO ----

    JSONObject subscriber(String msisdn) throws JSONException {
        JSONArray subs = state.getJSONArray("subscribers");
        for (int i = 0; msisdn != null && i < subs.length(); i++)
            if (msisdn.equals(subs.getJSONObject(i).optString("msisdn"))) return subs.getJSONObject(i);
        return null;
    }

    JSONObject attached() throws JSONException {
        return state.isNull("network_msisdn") ? null : subscriber(state.optString("network_msisdn"));
    }

    /** Auto sign-in: the subscriber whose SIM the network sees. */
    private JSONObject getProfile(JSONObject req, String host) throws JSONException {
        JSONObject sub = attached();
        if (sub == null) return err(203, "id".equals(req.optString("lang")) ? "Silakan masuk" : "Please sign in");
        return profileReply(sub, req, host, 400);
    }

    /** Manual sign-in: both stored tokens must be among the request's values. */
    private JSONObject signIn(JSONObject req, String host) throws JSONException {
        java.util.Set<String> values = new java.util.HashSet<>();
        for (Iterator<String> it = req.keys(); it.hasNext(); ) values.add(req.optString(it.next()));
        JSONArray subs = state.getJSONArray("subscribers");
        for (int i = 0; i < subs.length(); i++) {
            JSONObject s = subs.getJSONObject(i);
            String lt = s.optString("login_token"), pt = s.optString("password_token");
            if (lt.isEmpty() || pt.isEmpty()) continue;
            if (values.contains(lt) && values.contains(pt)) {
                state.put("network_msisdn", s.getString("msisdn"));
                return profileReply(s, req, host, 301);
            }
        }
        return err(204, "id".equals(req.optString("lang")) ? "Nomor atau kata sandi salah" : "Wrong number or password");
    }

    /** 666 in maintenance; 300 below the minimum app version; optionalCode below the latest; else 200. */
    JSONObject profileReply(JSONObject sub, JSONObject req, String host, int optionalCode) throws JSONException {
        boolean id = "id".equals(sub.optString("language"));
        if (sub.optBoolean("maintenance")) return err(666, id ? "Sedang dalam pemeliharaan" : "Under maintenance");
        JSONObject app = state.getJSONObject("application");
        String v = req.optString("version");
        int code = 200;
        String msg = "OK";
        if (!v.isEmpty() && compareVersions(v, app.optString("min_version")) < 0) {
            code = 300; msg = id ? "Silakan perbarui aplikasi" : "Please update the application";
        } else if (!v.isEmpty() && compareVersions(v, app.optString("version")) < 0) {
            code = optionalCode; msg = id ? "Versi baru tersedia" : "A new version is available";
        }
        JSONObject data = new JSONObject()
                .put("language", sub.optString("language"))
                .put("msisdn_type", sub.optInt("msisdn_type"))
                .put("application", new JSONObject().put("version", app.optString("version")).put("url_download", app.optString("url_download")))
                .put("hybrid_type", sub.optString("hybrid_type"))
                .put("profile", sections(sub, id).toString())
                .put("themes", themeInfo(sub.optString("theme_id", "0"), host))
                .put("others", others(sub, id));
        if (sub.has("type_bill")) data.put("type_bill", sub.getJSONArray("type_bill"));
        BalanceApi.others(this, sub, id, data.getJSONObject("others"));
        return reply(code, msg, data);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    private JSONObject catalogued(String pkgid) throws JSONException {
        JSONArray cat = state.getJSONArray("catalogue");
        for (int i = 0; i < cat.length(); i++) if (pkgid.equals(cat.getJSONObject(i).optString("pkgid"))) return cat.getJSONObject(i);
        return new JSONObject().put("pkgid", pkgid).put("name", pkgid);
    }

    private static JSONObject section(String href, String id, String name, String value, int stoppable) throws JSONException {
        return new JSONObject().put("href", href).put("id", id).put("color", "1").put("name", name)
                .put("value", value).put("stoppable", stoppable).put("content", new JSONArray());
    }

    private static JSONObject kv(String k, String v) throws JSONException { return new JSONObject().put("key", k).put("value", v); }

    private static String rupiah(long amount, boolean id) {
        return "Rp " + String.format(id ? Locale.GERMANY : Locale.US, "%,d", amount);
    }

    private static String mb(long mb) {
        return mb >= 1024 ? String.format(Locale.US, "%.1f GB", mb / 1024.0) : mb + " MB";
    }

    /** The profile sections (balance, data quota, stoppable packages, inbox) from the subscriber's state. */
    private JSONArray sections(JSONObject sub, boolean id) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject bal = section("#profile", "balance", id ? "Pulsa" : "Balance", rupiah(sub.optLong("balance"), id), 0);
        bal.getJSONArray("content").put(kv(id ? "Masa aktif" : "Active until", sub.optString("active_until")));
        out.put(bal);

        JSONArray pkgs = sub.optJSONArray("packages");
        long initial = 0, remaining = 0;
        JSONArray content = new JSONArray(), stop = new JSONArray();
        String mainName = "";
        for (int i = 0; pkgs != null && i < pkgs.length(); i++) {
            JSONObject own = pkgs.getJSONObject(i), cat = catalogued(own.getString("pkgid"));
            long rem = own.optLong("remaining_mb");
            initial += cat.optLong("quota_mb");
            remaining += rem;
            if (i == 0) mainName = cat.optString("name");
            String until = (id ? " s/d " : " until ") + own.optString("expiry");
            content.put(kv(cat.optString("name"), mb(rem) + until));
            if (cat.optInt("stoppable") == 1)
                stop.put(new JSONObject().put("name", cat.optString("name")).put("pkgid", own.getString("pkgid")).put("btn_stop", 1)
                        .put("detail", new JSONArray().put(kv(id ? "Sisa kuota" : "Remaining quota", mb(rem)))
                                .put(kv(id ? "Berlaku s/d" : "Valid until", own.optString("expiry")))));
        }
        JSONObject data = section("#profile", "data", id ? "Kuota" : "Quota", mb(remaining), 0);
        data.put("detail", new JSONObject().put("percentage", initial == 0 ? 0 : (int) (remaining * 100 / initial))
                .put("quota_initial", initial).put("pkgname", mainName).put("th_quota", sub.optInt("quota_threshold")));
        data.put("content", content);
        out.put(data);
        if (stop.length() > 0)
            out.put(section("#stop_pkg", "stop_pkg", id ? "Paket Aktif" : "Active Packages", String.valueOf(stop.length()), 1).put("list_pkg_stop", stop));

        int unread = 0;
        JSONArray inbox = sub.optJSONArray("inbox");
        for (int i = 0; inbox != null && i < inbox.length(); i++) if (!inbox.getJSONObject(i).optBoolean("read")) unread++;
        out.put(section("#notification", "notification", id ? "Notifikasi" : "Notifications", String.valueOf(unread), 0));
        BalanceApi.sections(this, sub, id, out);
        TabsApi.sections(sub, id, out);
        return out;
    }

    /** others.bill (own bill) when the subscriber has bills; "others" is always present. */
    private static JSONObject others(JSONObject sub, boolean id) throws JSONException {
        JSONObject others = new JSONObject();
        JSONArray bills = sub.optJSONArray("bills");
        if (bills == null || bills.length() == 0) return others;
        JSONObject current = bills.getJSONObject(bills.length() - 1);
        JSONObject last = bills.length() > 1 ? bills.getJSONObject(bills.length() - 2) : current;
        long unpaid = 0;
        for (int i = 0; i < bills.length(); i++) if (!bills.getJSONObject(i).optBoolean("paid")) unpaid += bills.getJSONObject(i).optLong("amount");
        long limit = sub.optLong("credit_limit");
        String due = current.optString("due_date");
        long days = due.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(due));
        JSONObject own = new JSONObject()
                .put("status", unpaid > 0 ? "unpaid" : "paid").put("btn_pay", unpaid > 0 ? 1 : 0).put("email_id", sub.optString("email"))
                .put("credit", new JSONObject()
                        .put("total_credit_limit", kv(id ? "Batas kredit" : "Credit limit", rupiah(limit, id)))
                        .put("remaining_credit_limit", kv(id ? "Sisa batas kredit" : "Remaining credit limit", rupiah(limit - unpaid, id))
                                .put("color", limit - unpaid < limit / 5 ? "#e53935" : "#43a047")))
                .put("billing", new JSONObject()
                        .put("last_bill", kv(id ? "Tagihan lalu" : "Last bill", rupiah(last.optLong("amount"), id)).put("date", last.optString("period")))
                        .put("current_bill", kv(id ? "Tagihan berjalan" : "Current bill", rupiah(current.optLong("amount"), id)).put("date", current.optString("period")))
                        .put("total_bill", kv(id ? "Total tagihan" : "Total bill", rupiah(unpaid, id)).put("date", current.optString("period"))))
                .put("payment", new JSONObject().put("status", unpaid > 0 ? "unpaid" : "paid")
                        .put("due_date", new JSONObject().put("key", id ? "Jatuh tempo" : "Due date").put("date", due)
                                .put("color", days < 3 ? "#e53935" : "#000000").put("remaining_days", String.valueOf(days))));
        return others.put("bill", new JSONObject().put("own", own).put("child", new JSONArray()));
    }

    // ---- themes ----

    private JSONObject themeInfo(String themeId, String host) throws JSONException {
        JSONObject t = state.getJSONObject("themes").optJSONObject(themeId);
        if (t == null) return new JSONObject().put("theme_id", "0").put("version", 0).put("assets", "");
        return new JSONObject().put("theme_id", themeId).put("version", t.optInt("version"))
                .put("assets", "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/themes/" + themeId + ".zip");
    }

    /** A zip of <kind>/<kind><n>.png frames (n from 1, as BaseAnimActivity.loadFrames reads them), stored uncompressed. */
    private byte[] themeZip(String themeId) throws IOException, JSONException {
        JSONObject t = state.getJSONObject("themes").optJSONObject(themeId);
        if (t == null) return null;
        Color base = Color.decode(t.optString("color", "#808080"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JSONObject frames = t.getJSONObject("frames");
            for (Iterator<String> it = frames.keys(); it.hasNext(); ) {
                String kind = it.next();
                putStored(zip, kind + "/", new byte[0]);
                for (int n = 1; n <= frames.getInt(kind); n++) putStored(zip, kind + "/" + kind + n + ".png", frame(base, n));
            }
        }
        return bytes.toByteArray();
    }

    private static void putStored(ZipOutputStream zip, String name, byte[] b) throws IOException {
        ZipEntry e = new ZipEntry(name);
        CRC32 crc = new CRC32();
        crc.update(b);
        e.setMethod(ZipEntry.STORED);
        e.setSize(b.length);
        e.setCompressedSize(b.length);
        e.setCrc(crc.getValue());
        zip.putNextEntry(e);
        zip.write(b);
        zip.closeEntry();
    }

    /** A plain solid square, a shade lighter each frame. */
    private static byte[] frame(Color base, int n) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = base;
        for (int i = 1; i < n; i++) c = c.brighter();
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- selfcare ----

    /** The stored menu with its current version, for the subscriber the network sees. */
    private JSONObject menu(JSONObject req, String host) throws JSONException {
        JSONObject sub = attached();
        if (sub == null) return err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        JSONObject stored = state.getJSONObject("menu"), data = new JSONObject(stored.toString().replace("{host}", String.valueOf(host)));
        localize(data, "en".equals(req.optString("lang")));
        return ok("OK", data.put("version", stored.optInt("version")));
    }

    /** Menu entries give their English name and title as name_en / title_en: a request in English gets those. */
    private static void localize(Object node, boolean en) throws JSONException {
        if (node instanceof JSONArray) for (int i = 0; i < ((JSONArray) node).length(); i++) localize(((JSONArray) node).get(i), en);
        if (!(node instanceof JSONObject)) return;
        JSONObject o = (JSONObject) node;
        for (String key : new String[] {"name", "title"}) {
            Object english = o.remove(key + "_en");
            if (en && english != null) o.put(key, english);
        }
        for (Iterator<String> it = o.keys(); it.hasNext(); ) localize(o.get(it.next()), en);
    }

    // ---- admin (runs/tests only) ----

    private JSONObject attach(JSONObject req) throws JSONException {
        if (req.isNull("msisdn")) state.put("network_msisdn", JSONObject.NULL);
        else if (subscriber(req.optString("msisdn")) == null) return err(404, "No such subscriber");
        else state.put("network_msisdn", req.optString("msisdn"));
        return ok("OK", new JSONObject().put("network_msisdn", state.opt("network_msisdn")));
    }
}
