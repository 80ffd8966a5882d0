/*
 * Answers the selfcare API calls of the stub server from its shared JSON state. handle checks the
 * path and operation, requires an attached subscriber, then sends the call to one handler. The
 * handlers read and change both the subscriber's own record and that subscriber's object under
 * state "balance", which area creates when it is missing, so changes stay for later calls. Every
 * reply is built by StubServer.ok or StubServer.err, with Indonesian text when the subscriber's
 * language is "id" and English otherwise. sections, others and freesiteImage are called separately
 * to fill the profile reply and to serve logo images.
 */
package stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the operator's selfcare backend (not the real one): call plan, hybrid bills and
 * invoice e-mail, share quota members, credit limit, token history, TKC/TRIms codes and free-site
 * logos, from the "balance" part of data.json (per subscriber number).
 */
final class BalanceApi {
    private BalanceApi() {}

    private static final String SELFCARE = "/pro/api/selfcare/";

    /**
     * A null return means the call is not answered here. The checks run in order: path prefix, the
     * invoice form of contactus/get, then the operation list, then the session. So an unknown
     * operation gives null even when no subscriber is attached.
     */
    static JSONObject handle(StubServer s, String path, JSONObject req, String host) throws JSONException {
        if (!path.startsWith(SELFCARE)) return null;
        String op = path.substring(SELFCARE.length());
        // The app sends the invoice e-mail request to contactus/get (RequestBuilder.submitInvoice).
        if (op.equals("contactus/get") && !req.has("invoice_id")) return null;
        if (!op.matches("callplan/(view|change)|hybrid/(bill|resendinvoice)|contactus/get|sq/(addchild|deletechild|setlimit)|creditlimit/change|triplay/info_triken|tkc/(check|verify)"))
            return null;
        JSONObject sub = s.attached();
        // With no subscriber attached there is no stored language, so the request's own "lang"
        // field picks the text of the session error.
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        boolean id = "id".equals(sub.optString("language"));
        // Fetched once, before the switch, so the first call of any handled operation makes an
        // empty balance object for a number that had none.
        JSONObject mine = area(s, sub);
        switch (op) {
            case "callplan/view": return callPlanView(s, sub, mine, id);
            case "callplan/change": return callPlanChange(s, mine, req, id);
            case "hybrid/bill": return hybridBill(sub, mine, req, id);
            case "contactus/get": case "hybrid/resendinvoice": return emailInvoice(sub, mine, req, id);
            case "sq/addchild": return addChild(mine, req, id);
            case "sq/deletechild": return deleteChild(mine, req, id);
            case "sq/setlimit": return setLimit(mine, req, id);
            case "creditlimit/change": return creditLimit(sub, req, id);
            case "triplay/info_triken": return tokenHistory(mine, req, id);
            case "tkc/check": return tkcCheck(mine, req, host, id);
            // Only tkc/verify reaches here, because the regex above admits no other operation.
            default: return tkcVerify(mine, req, id);
        }
    }

    /** The subscriber's part of data.json "balance" (created empty for a subscriber it doesn't list). */
    private static JSONObject area(StubServer s, JSONObject sub) throws JSONException {
        // State must hold a "balance" object, or getJSONObject throws. The new object is put into
        // state before it is returned, so whatever the caller writes into it is kept.
        JSONObject all = s.state.getJSONObject("balance");
        JSONObject mine = all.optJSONObject(sub.getString("msisdn"));
        if (mine == null) {
            mine = new JSONObject();
            all.put(sub.getString("msisdn"), mine);
        }
        return mine;
    }

    /**
     * Works like area for arrays: a missing array is attached to o first, so items the caller adds
     * are kept in the state.
     */
    private static JSONArray list(JSONObject o, String key) throws JSONException {
        JSONArray a = o.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    /**
     * The GERMANY locale groups digits with dots and US with commas: 1500000 gives "Rp 1.500.000"
     * in Indonesian and "Rp 1,500,000" in English.
     */
    private static String rupiah(long amount, boolean id) {
        return "Rp " + String.format(id ? Locale.GERMANY : Locale.US, "%,d", amount);
    }

    // ---- call plan ----

    private static JSONObject callPlanView(StubServer s, JSONObject sub, JSONObject mine, boolean id) throws JSONException {
        String current = mine.optString("callplan");
        // optString gives "" for a missing key, so a subscriber with no stored plan gets 404.
        if (current.isEmpty()) return StubServer.err(404, id ? "Tidak ada call plan" : "No call plan");
        JSONArray plans = s.state.getJSONArray("callplans");
        JSONArray eligible = new JSONArray();
        String desc = "";
        for (int i = 0; i < plans.length(); i++) {
            JSONObject p = plans.getJSONObject(i);
            // The current plan gives only its description and is left out of the eligible list. A
            // current label that no plan has keeps desc "".
            if (p.getString("label").equals(current)) desc = p.optString("desc");
            else eligible.put(new JSONObject().put("label", p.getString("label")).put("desc", p.optString("desc")));
        }
        // The change is shown as taking effect tomorrow, in ISO yyyy-MM-dd form.
        String from = LocalDate.now().plusDays(1).toString();
        return StubServer.ok("OK", new JSONObject()
                .put("current_callplan", current).put("current_desc", desc).put("active_date", from)
                .put("confirm_msg", (id ? "Call plan kamu akan berubah mulai " : "Your call plan changes from ") + from)
                .put("eligible_callplan_list", eligible));
    }

    private static JSONObject callPlanChange(StubServer s, JSONObject mine, JSONObject req, boolean id) throws JSONException {
        String wanted = req.optString("callplan");
        JSONArray plans = s.state.getJSONArray("callplans");
        boolean known = false;
        // The loop does not stop at the first match: it ORs in one test for each plan.
        for (int i = 0; i < plans.length(); i++) known |= plans.getJSONObject(i).getString("label").equals(wanted);
        if (!known) return StubServer.err(404, id ? "Call plan tidak dikenal" : "Unknown call plan");
        // The unknown-plan check runs first, so a label that is not listed gives 404 even when it
        // is stored as the current plan.
        if (wanted.equals(mine.optString("callplan"))) return StubServer.err(409, id ? "Call plan sudah aktif" : "This call plan is already active");
        mine.put("callplan", wanted);
        return StubServer.ok((id ? "Call plan diubah ke " : "Call plan changed to ") + wanted, new JSONObject().put("current_callplan", wanted));
    }

    // ---- bills ----

    private static boolean hasBillType(JSONObject sub, String code) throws JSONException {
        // A subscriber without type_bill matches no code. The match ignores case, so "postpaid"
        // matches a stored "POSTPAID".
        JSONArray types = sub.optJSONArray("type_bill");
        for (int i = 0; types != null && i < types.length(); i++)
            if (types.getJSONObject(i).optString("code").equalsIgnoreCase(code)) return true;
        return false;
    }

    private static String invoiceId(JSONObject bill) {
        // hybridBill and emailInvoice both build ids here, so an id the app got from a bill reply
        // matches again when it asks for the e-mail.
        return "INV-" + bill.optString("period");
    }

    /** The invoices of the subscriber's bills, newest first. */
    private static JSONObject hybridBill(JSONObject sub, JSONObject mine, JSONObject req, boolean id) throws JSONException {
        // The requested type must be one of the subscriber's type_bill codes. An empty request
        // value matches only a stored empty code.
        if (!hasBillType(sub, req.optString("type_bill"))) return StubServer.err(404, id ? "Jenis tagihan tidak dikenal" : "Unknown bill type");
        JSONArray bills = sub.optJSONArray("bills"), out = new JSONArray();
        // Goes from the last stored bill to the first. With no bills list the start index is -1,
        // so the loop is skipped.
        for (int i = bills == null ? -1 : bills.length() - 1; i >= 0; i--) {
            JSONObject b = bills.getJSONObject(i);
            JSONArray rows = new JSONArray();
            // Usage and top-ups are keyed by bill period in the balance object, so a bill whose
            // period has no entry gets empty rows.
            JSONArray usage = mine.has("usage") ? mine.getJSONObject("usage").optJSONArray(b.optString("period")) : null;
            for (int j = 0; usage != null && j < usage.length(); j++) {
                JSONObject u = usage.getJSONObject(j);
                rows.put(new JSONArray().put(u.optString("date")).put(u.optString("item")).put(rupiah(u.optLong("amount"), id)));
            }
            out.put(new JSONObject().put("periode", b.optString("period")).put("invoice_id", invoiceId(b))
                    .put("total_bill", rupiah(b.optLong("amount"), id))
                    .put("summary", new JSONArray()
                            .put(new JSONObject().put("label", id ? "Jatuh tempo" : "Due date").put("value", b.optString("due_date")))
                            .put(new JSONObject().put("label", "Status").put("value", b.optBoolean("paid") ? (id ? "Lunas" : "Paid") : (id ? "Belum dibayar" : "Unpaid"))))
                    .put("usage", new JSONObject().put("header", new JSONArray().put(id ? "Tanggal" : "Date").put("Item").put(id ? "Jumlah" : "Amount")).put("rows", rows))
                    .put("topup", new JSONObject().put("header", new JSONArray().put(id ? "Tanggal" : "Date").put(id ? "Jumlah" : "Amount")).put("rows", topups(mine, b, id))));
        }
        // An empty list is still an ok reply, with a message in place of "OK".
        if (out.length() == 0) return StubServer.ok(id ? "Belum ada tagihan" : "No bills yet", new JSONObject().put("bill", out));
        return StubServer.ok("OK", new JSONObject().put("bill", out));
    }

    /** The bill period's top-ups as (date, amount) rows. */
    private static JSONArray topups(JSONObject mine, JSONObject bill, boolean id) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray list = mine.has("topups") ? mine.getJSONObject("topups").optJSONArray(bill.optString("period")) : null;
        for (int j = 0; list != null && j < list.length(); j++)
            rows.put(new JSONArray().put(list.getJSONObject(j).optString("date")).put(rupiah(list.getJSONObject(j).optLong("amount"), id)));
        return rows;
    }

    /** Records the e-mail of the ticked invoices to the given address. */
    private static JSONObject emailInvoice(JSONObject sub, JSONObject mine, JSONObject req, boolean id) throws JSONException {
        // Both checks use optString, so a missing field counts as empty. The e-mail is checked
        // before the ids.
        String email = req.optString("email"), ids = req.optString("invoice_id");
        if (email.isEmpty()) return StubServer.err(400, id ? "Email belum terdaftar" : "No e-mail address registered");
        if (ids.isEmpty()) return StubServer.err(400, id ? "Pilih tagihan terlebih dahulu" : "Please tick an invoice first");
        JSONArray bills = sub.optJSONArray("bills");
        // The ids are split on commas with no trimming, so "INV-a, INV-b" fails on " INV-b". The
        // first unknown id ends the call with 404.
        for (String inv : ids.split(",")) {
            boolean found = false;
            for (int i = 0; bills != null && i < bills.length(); i++) found |= invoiceId(bills.getJSONObject(i)).equals(inv);
            if (!found) return StubServer.err(404, (id ? "Tagihan tidak ditemukan: " : "No such invoice: ") + inv);
        }
        // No mail is sent: the request is only added to the "emailed" list, together with the
        // request's type_req.
        list(mine, "emailed").put(new JSONObject().put("email", email).put("invoice_id", ids).put("type_req", req.optString("type_req")));
        return StubServer.ok((id ? "Tagihan dikirim ke " : "Invoice sent to ") + email, new JSONObject().put("email", email).put("invoice_id", ids));
    }

    // ---- share quota (members are kept in the form the app sends their numbers) ----

    private static int member(JSONArray members, String child) throws JSONException {
        // Matches the exact string, so the same number written another way (such as with a country
        // prefix) counts as another member.
        for (int i = 0; i < members.length(); i++) if (members.getJSONObject(i).optString("child_msisdn").equals(child)) return i;
        return -1;
    }

    private static JSONObject addChild(JSONObject mine, JSONObject req, boolean id) throws JSONException {
        JSONObject sq = mine.optJSONObject("share_quota");
        // A missing share_quota object gives 403 here, before any check on the number.
        if (sq == null) return StubServer.err(403, id ? "Kuota Bersama tidak aktif" : "Kuota Bersama is not active");
        JSONArray members = list(sq, "members");
        String child = req.optString("child_msisdn");
        if (child.isEmpty()) return StubServer.err(400, id ? "Nomor tidak valid" : "Invalid number");
        // The duplicate check runs before the size check, so adding a present member to a full
        // group gives "already a member".
        if (member(members, child) >= 0) return StubServer.err(409, id ? "Nomor sudah menjadi anggota" : "This number is already a member");
        // At most three members: the fourth add gives 409.
        if (members.length() >= 3) return StubServer.err(409, id ? "Anggota sudah penuh" : "No more members allowed");
        // sq_limit is stored as sent, with no digit check unlike setLimit, and remaining_quota
        // starts equal to it.
        members.put(new JSONObject().put("child_msisdn", child).put("sq_limit", req.optString("sq_limit")).put("remaining_quota", req.optString("sq_limit")));
        return StubServer.ok(id ? "Anggota ditambahkan" : "Member added", new JSONObject().put("members", members.length()));
    }

    private static JSONObject deleteChild(JSONObject mine, JSONObject req, boolean id) throws JSONException {
        JSONObject sq = mine.optJSONObject("share_quota");
        // Without share_quota the search runs on an empty array, so the reply is 404 "not a
        // member", not the 403 that addChild gives.
        JSONArray members = sq == null ? new JSONArray() : list(sq, "members");
        int i = member(members, req.optString("child_msisdn"));
        if (i < 0) return StubServer.err(404, id ? "Nomor bukan anggota" : "This number is not a member");
        members.remove(i);
        return StubServer.ok(id ? "Anggota dihapus" : "Member deleted", new JSONObject().put("members", members.length()));
    }

    private static JSONObject setLimit(JSONObject mine, JSONObject req, boolean id) throws JSONException {
        JSONObject sq = mine.optJSONObject("share_quota");
        JSONArray members = sq == null ? new JSONArray() : list(sq, "members");
        int i = member(members, req.optString("child_msisdn"));
        if (i < 0) return StubServer.err(404, id ? "Nomor bukan anggota" : "This number is not a member");
        String limit = req.optString("sq_limit");
        // Only plain digits pass: "500" is accepted, while "", "5.5" and "-1" give 400.
        if (!limit.matches("\\d+")) return StubServer.err(400, id ? "Batas kuota tidak valid" : "Invalid quota limit");
        // Setting a limit also resets remaining_quota to that limit.
        members.getJSONObject(i).put("sq_limit", limit).put("remaining_quota", limit);
        return StubServer.ok((id ? "Batas kuota diatur ke " : "Quota limit set to ") + limit + " MB",
                new JSONObject().put("child_msisdn", req.optString("child_msisdn")).put("sq_limit", limit));
    }

    // ---- credit limit ----

    private static JSONObject creditLimit(JSONObject sub, JSONObject req, boolean id) throws JSONException {
        // Only a subscriber whose record has a credit_limit field counts as postpaid here.
        if (!sub.has("credit_limit")) return StubServer.err(403, id ? "Bukan pelanggan pascabayar" : "Not a postpaid subscriber");
        // Every non-digit is dropped, so "Rp 1.500.000" becomes 1500000, while a value with no
        // digits gives 400.
        String amount = req.optString("amount").replaceAll("[^0-9]", "");
        if (amount.isEmpty()) return StubServer.err(400, id ? "Jumlah tidak valid" : "Invalid amount");
        long old = sub.optLong("credit_limit"), now = Long.parseLong(amount);
        // The new limit is stored on the subscriber record, not in the balance object, and the
        // profile's credit-limit section reads it from there.
        sub.put("credit_limit", now);
        String days = req.optString("days");
        // The old value is read before the put, so the message shows the change. Days are added
        // only when sent: days "7" adds " for 7 days".
        return StubServer.ok((id ? "Batas kredit diubah dari " : "Credit limit changed from ") + rupiah(old, id) + (id ? " ke " : " to ") + rupiah(now, id)
                + (days.isEmpty() ? "" : (id ? " selama " : " for ") + days + (id ? " hari" : " days")), new JSONObject().put("credit_limit", now));
    }

    // ---- token history ----

    private static JSONObject tokenHistory(JSONObject mine, JSONObject req, boolean id) throws JSONException {
        LocalDate day;
        try {
            // date_token is in BASIC_ISO_DATE form, yyyyMMdd. A missing or malformed value fails
            // to parse and gives 400.
            day = LocalDate.parse(req.optString("date_token"), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return StubServer.err(400, id ? "Tanggal tidak valid" : "Invalid date");
        }
        // isBefore is strict, so a day exactly 30 days back is still accepted.
        if (day.isBefore(LocalDate.now().minusDays(30))) return StubServer.err(400, id ? "Maksimal 30 hari yang lalu" : "At most 30 days ago");
        JSONArray tokens = list(mine, "tokens"), details = new JSONArray();
        long total = 0;
        for (int i = 0; i < tokens.length(); i++) {
            JSONObject t = tokens.getJSONObject(i);
            // Tokens store an offset from today, not a date: days_ago 2 matches only the day two
            // days back, whatever the day of the call.
            if (!day.equals(LocalDate.now().minusDays(t.optInt("days_ago")))) continue;
            // Each detail amount is grouped like rupiah but without the "Rp" prefix. Only the
            // total gets the prefix.
            details.put(new JSONObject().put("content", t.optString("content")).put("amount", String.format(id ? Locale.GERMANY : Locale.US, "%,d", t.optLong("amount"))));
            total += t.optLong("amount");
        }
        // The day is shown as dd-MM-yyyy in the title and in the no-transactions message.
        String shown = day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        if (details.length() == 0) return StubServer.err(404, (id ? "Tidak ada transaksi pada " : "No transactions on ") + shown);
        return StubServer.ok("OK", new JSONObject().put("info_title", (id ? "Transaksi token " : "Token transactions ") + shown)
                .put("info_notes", id ? "Rincian" : "Details").put("info_content", details.length() + (id ? " transaksi" : " transactions"))
                .put("info_amount", "Total " + rupiah(total, id)).put("info_details", details));
    }

    // ---- TKC / TRIms codes ----

    private static JSONObject tkcCode(JSONObject mine, String code) throws JSONException {
        // Codes are matched ignoring case. The stored code, not the sent one, is what the replies
        // show.
        JSONArray codes = list(mine, "tkc_codes");
        for (int i = 0; i < codes.length(); i++) if (codes.getJSONObject(i).optString("code").equalsIgnoreCase(code)) return codes.getJSONObject(i);
        return null;
    }

    /** A code's state, with one action per step the server offers (verify it, or check it again). */
    private static JSONObject tkcCheck(JSONObject mine, JSONObject req, String host, boolean id) throws JSONException {
        String code = req.optString("tkc_code");
        if (code.isEmpty()) {
            // Without a code: the subscriber's code waiting for verification, if any.
            JSONArray codes = list(mine, "tkc_codes");
            // Takes the first unverified code in stored order. The loop condition stops the search
            // as soon as code is set.
            for (int i = 0; i < codes.length() && code.isEmpty(); i++)
                if (!codes.getJSONObject(i).optBoolean("verified")) code = codes.getJSONObject(i).optString("code");
            // With nothing waiting, the reply is ok with no data and asks for a code.
            if (code.isEmpty()) return StubServer.ok(id ? "Masukkan kode TRIms" : "Enter a TRIms code", null);
        }
        JSONObject c = tkcCode(mine, code);
        if (c == null) return StubServer.err(404, (id ? "Kode tidak dikenal: " : "Unknown code: ") + code);
        // The action URLs point back at the host the request came to, so the app's next call
        // reaches this server again.
        String base = "http://" + host + SELFCARE;
        JSONArray actions = new JSONArray();
        String desc;
        // A verified code gets an empty action list, which leaves nothing to tap. An unverified
        // code gets Verify and Check again.
        if (c.optBoolean("verified")) {
            desc = (id ? "Kode " : "Code ") + c.optString("code") + (id ? " sudah diverifikasi: " : " is already verified: ") + c.optString("item");
        } else {
            desc = (id ? "Kode " : "Code ") + c.optString("code") + ": " + c.optString("item");
            actions.put(new JSONObject().put("label", id ? "Verifikasi" : "Verify").put("url", base + "tkc/verify"));
            actions.put(new JSONObject().put("label", id ? "Cek lagi" : "Check again").put("url", base + "tkc/check"));
        }
        return StubServer.ok("OK", new JSONObject().put("desc", desc).put("type", "verify").put("isauto", "0").put("action", actions)
                .put("tkc_code", c.optString("code")));
    }

    private static JSONObject tkcVerify(JSONObject mine, JSONObject req, boolean id) throws JSONException {
        JSONObject c = tkcCode(mine, req.optString("tkc_code"));
        // Without a code (the check found the subscriber's own): the code waiting for verification.
        JSONArray codes = list(mine, "tkc_codes");
        // The fallback runs only when the request sent no code. A code that was sent but is
        // unknown gives 404 and is not replaced.
        for (int i = 0; c == null && req.optString("tkc_code").isEmpty() && i < codes.length(); i++)
            if (!codes.getJSONObject(i).optBoolean("verified")) c = codes.getJSONObject(i);
        if (c == null) return StubServer.err(404, (id ? "Kode tidak dikenal: " : "Unknown code: ") + req.optString("tkc_code"));
        // Verifying twice gives 409. Only the first call sets the flag.
        if (c.optBoolean("verified")) return StubServer.err(409, id ? "Kode sudah diverifikasi" : "This code is already verified");
        c.put("verified", true);
        return StubServer.ok("OK", new JSONObject().put("desc", (id ? "Kode " : "Code ") + c.optString("code") + (id ? " terverifikasi: " : " verified: ") + c.optString("item")));
    }

    // ---- profile parts and images (called by StubServer) ----

    /** The profile sections of this area: free sites, TRIms, share quota, e-mail and token history. */
    static void sections(StubServer s, JSONObject sub, boolean id, JSONArray out) throws JSONException {
        // Uses optJSONObject instead of area, so building the profile never creates a balance
        // object.
        JSONObject mine = s.state.getJSONObject("balance").optJSONObject(sub.optString("msisdn"));
        if (mine == null) return;
        JSONArray sites = mine.optJSONArray("freesites");
        if (sites != null) {
            JSONArray detail = new JSONArray();
            for (int i = 0; i < sites.length(); i++) {
                JSONObject f = sites.getJSONObject(i);
                // image_url holds the site id, not a URL; freesiteImage finds the logo by that
                // same id.
                detail.put(new JSONObject().put("image_url", f.optString("id")).put("name", f.optString("name")).put("url", f.optString("url")));
            }
            out.put(section("#freesite", "freesite", id ? "Akses Gratis" : "Free Access", String.valueOf(sites.length())).put("detail", detail));
        }
        if (mine.has("tkc_codes")) out.put(section("#trims", "trims", "TRIms", "TRIms"));
        // The value is the member count. list attaches an empty members array when none exists.
        if (mine.has("share_quota")) out.put(section("#share_quota", "share_quota", id ? "Kuota Bersama" : "Shared Quota", String.valueOf(list(mine.getJSONObject("share_quota"), "members").length())));
        // The e-mail section needs an e-mail and either bill types or a non-empty hybrid_type.
        if (sub.has("email") && (sub.has("type_bill") || !sub.optString("hybrid_type").isEmpty())) out.put(section("#emailhybrid", "emailhybrid", "Email", sub.getString("email")));
        if (sub.has("credit_limit")) {
            // No change pending (empty value): the period, the current limit and the limits offered.
            long limit = sub.optLong("credit_limit");
            JSONArray content = new JSONArray()
                    .put(new JSONObject().put("key", "periode").put("value", LocalDate.now().plusMonths(1).toString().substring(0, 7)))
                    .put(new JSONObject().put("key", "credit_limit").put("value", String.valueOf(limit)))
                    .put(new JSONObject().put("key", "limit").put("value", String.valueOf(limit * 3 / 2)))
                    .put(new JSONObject().put("key", "limit").put("value", String.valueOf(limit * 2)));
            out.put(section("#creditlimit", "creditlimit", id ? "Kredit Limit" : "Credit Limit", "").put("content", content));
        }
        if (mine.has("tokens")) out.put(section("#triplay_token", "triplay_token", id ? "Token" : "Tokens", String.valueOf(mine.getJSONArray("tokens").length())));
    }

    private static JSONObject section(String href, String sid, String name, String value) throws JSONException {
        // Every section starts with an empty content array. The credit-limit section replaces it
        // with its own.
        return new JSONObject().put("href", href).put("id", sid).put("color", "1").put("name", name)
                .put("value", value).put("stoppable", 0).put("content", new JSONArray());
    }

    /** others.share_quota and others.triplay_history of the profile reply. */
    static void others(StubServer s, JSONObject sub, boolean id, JSONObject others) throws JSONException {
        // Like sections, this only looks the object up, so it adds nothing for a number without
        // one.
        JSONObject mine = s.state.getJSONObject("balance").optJSONObject(sub.optString("msisdn"));
        if (mine == null) return;
        JSONObject sq = mine.optJSONObject("share_quota");
        if (sq != null) {
            JSONArray members = list(sq, "members"), child = new JSONArray();
            long used = 0;
            for (int i = 0; i < members.length(); i++) {
                child.put(new JSONObject().put("remaining_quota", members.getJSONObject(i).optString("remaining_quota")));
                // used sums the limits given to members, not what they have used.
                used += members.getJSONObject(i).optLong("sq_limit");
            }
            // total is total_mb minus those limits: 10000 with members at 2000 and 3000 gives
            // "5000". getJSONArray throws when share_quota has no "limits" array.
            others.put("share_quota", new JSONObject().put("amount", sq.optString("total_mb")).put("total", String.valueOf(sq.optLong("total_mb") - used))
                    .put("child", child).put("list_quota", sq.getJSONArray("limits")));
        }
        if (mine.has("tokens"))
            others.put("triplay_history", new JSONObject().put("title", id ? "Pilih tanggal transaksi :" : "Select the transaction date :")
                    .put("header_title", id ? "Transaksi Token" : "Token Transactions"));
    }

    /** img/freesite?id=ID&s=WxH: the site's logo, a plain square of its colour at the asked size. */
    static byte[] freesiteImage(StubServer s, String query) throws JSONException, IOException {
        String siteId = null, size = "50x50";
        // A null query counts as empty. Without s= the size stays 50x50; without id= no site
        // matches.
        for (String p : (query == null ? "" : query).split("&")) {
            if (p.startsWith("id=")) siteId = p.substring(3);
            if (p.startsWith("s=")) size = p.substring(2);
        }
        // Holds the state's lock while it scans every number's free sites.
        synchronized (s.state) {
            JSONObject all = s.state.getJSONObject("balance");
            for (java.util.Iterator<String> it = all.keys(); it.hasNext(); ) {
                String k = it.next();
                JSONArray sites = all.getJSONObject(k).optJSONArray("freesites");
                for (int i = 0; sites != null && i < sites.length(); i++) {
                    JSONObject f = sites.getJSONObject(i);
                    if (!f.optString("id").equals(siteId)) continue;
                    String[] wh = size.split("x");
                    // A size with no height, such as "64", gives a square of 64 by 64.
                    int w = Integer.parseInt(wh[0]), h = wh.length > 1 ? Integer.parseInt(wh[1]) : w;
                    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                    // Color.decode reads the hex colour. A site with no colour gets #808080.
                    int rgb = Color.decode(f.optString("color", "#808080")).getRGB();
                    for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    return out.toByteArray();
                }
            }
        }
        // Null when no site in the state has the asked id.
        return null;
    }
}
