/*
 * Routes each request by its path to one handler and returns null for a path it does not serve;
 * the only state is the attached subscriber (s.attached()) and the JSON in s.state, with orders
 * kept in the "payments" array and found again by their id. A payment takes three calls in order.
 * First, order stores an unpaid entry named TRX plus the array's new length, so the third order is
 * TRX3. Next, page renders that entry and records the channel its form posted. Last, pay marks it
 * paid only once and applies it to the subscriber named by its msisdn. For a bill, pay spreads the
 * amount over unpaid bills from the first in the array: 150000 against bills of 100000 and 80000
 * marks the first paid and leaves 30000 on the second.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the operator's payment backend and its payment gateway (not the real ones): the upsell
 * offer, the outstanding bills, the billing summary, payment orders and the gateway's payment page. An order stays unpaid:
 * only the admin call /stub/pay (a test's or an operator's) marks it paid, which then delivers it
 * (the package, the bill payment or the credit).
 */
final class PaymentApi {
    private PaymentApi() {}

    static JSONObject handle(StubServer s, String path, JSONObject req, String host) throws JSONException {
        if (path.equals("/pro/api/selfcare/package/upsell")) return upsell(s, req);
        if (path.equals("/pro/api/selfcare/billing/info")) return billing(s);
        if (path.equals("/pro/api/selfcare/billing/summary")) return summary(s);
        if (path.equals("/pro/api/payment/order")) return order(s, req, host);
        if (path.startsWith("/pro/payment/page/")) return page(s, path.substring(18), req);
        if (path.equals("/stub/pay")) return pay(s, req);
        return null;
    }

    private static boolean id(JSONObject sub) {
        return "id".equals(sub.optString("language"));
    }

    private static JSONObject expired(JSONObject req) {
        return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
    }

    static String rupiah(long amount) {
        return "Rp " + String.format("%,d", amount).replace(',', '.');
    }

    private static JSONObject catalogued(StubServer s, String code) throws JSONException {
        JSONArray cat = s.state.getJSONArray("catalogue");
        for (int i = 0; i < cat.length(); i++)
            if (cat.getJSONObject(i).optString("pkgid").equals(code)) return cat.getJSONObject(i);
        return null;
    }

    /** The next larger package of the catalogue, offered instead of the one asked for. */
    private static JSONObject upsell(StubServer s, JSONObject req) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return expired(req);
        JSONObject asked = catalogued(s, req.optString("pkgid")), offer = null;
        JSONArray cat = s.state.getJSONArray("catalogue");
        for (int i = 0; asked != null && i < cat.length(); i++) {
            JSONObject p = cat.getJSONObject(i);
            if (p.getLong("price") > asked.getLong("price") && (offer == null || p.getLong("price") < offer.getLong("price"))) offer = p;
        }
        if (offer == null) return StubServer.err(204, id(sub) ? "Tidak ada penawaran untuk paket ini" : "No offer for this package");
        long more = offer.getLong("price") - asked.getLong("price");
        String msg = id(sub) ? "Tambah " + rupiah(more) + " untuk " + offer.getString("name") + "?"
                : "Add " + rupiah(more) + " for " + offer.getString("name") + "?";
        return StubServer.ok("OK", new JSONObject().put("msg", msg).put("code", offer.getString("pkgid"))
                .put("name", offer.getString("name")).put("tariff", rupiah(offer.getLong("price"))));
    }

    private static long outstanding(JSONObject sub) {
        long total = 0;
        JSONArray bills = sub.optJSONArray("bills");
        for (int i = 0; bills != null && i < bills.length(); i++)
            if (!bills.optJSONObject(i).optBoolean("paid")) total += bills.optJSONObject(i).optLong("amount");
        return total;
    }

    private static JSONObject kv(String key, long value) throws JSONException {
        return new JSONObject().put("key", key).put("value", rupiah(value));
    }

    /** The postpaid subscriber's unpaid bills: the total, the amounts a payment may take, one row per account. */
    private static JSONObject billing(StubServer s) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return expired(new JSONObject());
        boolean id = id(sub);
        if (sub.optInt("msisdn_type") != 2) return StubServer.err(204, id ? "Nomor ini bukan pascabayar" : "This number is not postpaid");
        JSONArray bills = sub.optJSONArray("bills");
        JSONObject last = bills == null || bills.length() == 0 ? null : bills.getJSONObject(bills.length() - 1);
        long total = outstanding(sub), lastAmount = last == null ? 0 : last.optLong("amount");
        long current = last == null || last.optBoolean("paid") ? 0 : lastAmount;
        JSONObject ui = new JSONObject()
                .put("last_bill", kv(id ? "Tagihan terakhir" : "Last bill", lastAmount))
                .put("current_bill", kv(id ? "Tagihan berjalan" : "Current bill", current))
                .put("total_bill", kv(id ? "Total tagihan" : "Total bill", total));
        JSONObject account = new JSONObject().put("account_number", sub.getString("msisdn")).put("account_type", id ? "Pascabayar" : "Postpaid")
                .put("last_bill_cycle_outstanding_amt", String.valueOf(current)).put("total_outstanding_amt", String.valueOf(total))
                .put("current_bill", String.valueOf(current)).put("ui", ui);
        String period = last == null ? "" : " " + last.optString("period");
        return StubServer.ok("OK", new JSONObject().put("total", String.valueOf(total))
                .put("amount", new JSONObject().put("min", "10000").put("max", String.valueOf(total)))
                .put("payment_level", "1").put("package_code", "BILL").put("package_name", (id ? "Tagihan" : "Bill") + period)
                .put("trx_type", "03").put("btn_bill", total > 0 ? 1 : 0)
                .put("outstanding_details", new JSONArray().put(account)));
    }

    private static JSONObject lv(String label, Object value) throws JSONException {
        return new JSONObject().put("label", label).put("value", value);
    }

    /**
     * The subscriber's bills in both forms the app reads: invoices (bill[], newest first) and bill groups
     * (own, one per child number of "children", and their total when there are children).
     */
    private static JSONObject summary(StubServer s) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return expired(new JSONObject());
        boolean id = id(sub);
        JSONArray invoices = new JSONArray(), child = new JSONArray(), bills = sub.optJSONArray("bills");
        for (int i = bills == null ? -1 : bills.length() - 1; i >= 0; i--) {
            JSONObject b = bills.getJSONObject(i);
            invoices.put(new JSONObject().put("periode", b.optString("period")).put("invoice_id", "INV-" + b.optString("period"))
                    .put("total_bill", rupiah(b.optLong("amount"))).put("summary", new JSONArray()
                            .put(lv(id ? "Jatuh tempo" : "Due date", b.optString("due_date"))).put(lv("Status", status(b, id)))));
        }
        JSONArray children = sub.optJSONArray("children");
        JSONArray totals = new JSONArray().put(lv(sub.getString("msisdn"), rupiah(outstanding(sub))));
        long total = outstanding(sub);
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject c = s.subscriber(children.getString(i));
            if (c == null) continue;
            child.put(group(c, id));
            totals.put(lv(c.getString("msisdn"), rupiah(outstanding(c))));
            total += outstanding(c);
        }
        JSONObject data = new JSONObject().put("bill", invoices).put("own", group(sub, id)).put("child", child);
        if (child.length() > 0) {
            String label = id ? "Total tagihan" : "Total bill";
            JSONObject sum = new JSONObject().put("periode", label).put("bill", rupiah(total)).put("due_date", "")
                    .put("payment_status", total > 0 ? (id ? "Belum dibayar" : "Unpaid") : (id ? "Lunas" : "Paid"))
                    .put("title", titles(id, sub.getString("msisdn"), total)).put("summary", new JSONArray().put(lv(label, totals)));
            data.put("total", new JSONObject().put("btn_bill", total > 0 ? 1 : 0).put("bill", new JSONArray().put(sum)));
        }
        return StubServer.ok("OK", data);
    }

    private static String status(JSONObject bill, boolean id) {
        return bill.optBoolean("paid") ? (id ? "Lunas" : "Paid") : (id ? "Belum dibayar" : "Unpaid");
    }

    private static JSONObject titles(boolean id, String msisdn, long amount) throws JSONException {
        return new JSONObject().put("info", lv(id ? "Informasi" : "Information", msisdn)).put("detail", lv(id ? "Rincian" : "Details", ""))
                .put("summary", lv(id ? "Ringkasan" : "Summary", rupiah(amount)));
    }

    /** One number's bill group: its bills, newest first, each with its charges (a bill's "items"). */
    private static JSONObject group(JSONObject sub, boolean id) throws JSONException {
        JSONArray list = new JSONArray(), bills = sub.optJSONArray("bills");
        for (int i = bills == null ? -1 : bills.length() - 1; i >= 0; i--) {
            JSONObject b = bills.getJSONObject(i);
            JSONArray charges = new JSONArray(), items = b.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++)
                charges.put(lv(items.getJSONObject(j).optString("label"), rupiah(items.getJSONObject(j).optLong("amount"))));
            list.put(new JSONObject().put("periode", b.optString("period")).put("bill", rupiah(b.optLong("amount")))
                    .put("due_date", b.optString("due_date")).put("payment_status", status(b, id))
                    .put("title", titles(id, sub.getString("msisdn"), b.optLong("amount")))
                    .put("info", new JSONArray().put(lv(id ? "Nomor" : "Number", sub.getString("msisdn")))
                            .put(lv(id ? "Periode" : "Period", b.optString("period"))).put(lv(id ? "Jatuh tempo" : "Due date", b.optString("due_date"))))
                    .put("detail", new JSONArray().put(lv(id ? "Pemakaian" : "Charges", charges)))
                    .put("summary", new JSONArray().put(lv("Total", rupiah(b.optLong("amount")))).put(lv("Status", status(b, id)))));
        }
        return new JSONObject().put("btn_bill", outstanding(sub) > 0 ? 1 : 0).put("bill", list);
    }

    private static long digits(String s) {
        String d = s == null ? "" : s.replaceAll("[^0-9]", "");
        return d.isEmpty() || d.length() > 15 ? 0 : Long.parseLong(d);
    }

    /**
     * A payment order for a package, a bill or credit: kept unpaid; the reply names the gateway's
     * channels for the app's channel, and the payment page with the form fields the app posts to it.
     */
    private static JSONObject order(StubServer s, JSONObject req, String host) throws JSONException {
        JSONObject sub = s.attached();
        if (sub == null) return expired(req);
        boolean id = id(sub);
        long amount = digits(req.has("totalAmount") ? req.optString("totalAmount") : req.optString("amount"));
        String code = req.optString("packageCode"), channel = req.optString("paymentChannel");
        JSONObject pkg = catalogued(s, code);
        if (pkg != null) amount = pkg.getLong("price");
        if (amount <= 0) return StubServer.err(204, id ? "Jumlah pembayaran tidak valid" : "Invalid payment amount");
        if (code.equals("BILL") && amount > outstanding(sub))
            return StubServer.err(204, id ? "Jumlah melebihi tagihan" : "The amount exceeds the bill");
        JSONArray payments = s.state.getJSONArray("payments");
        String orderId = "TRX" + (payments.length() + 1);
        String kind = pkg != null ? "package" : code.equals("BILL") ? "bill" : "credit";
        String name = req.optString("packageName", pkg != null ? pkg.getString("name") : code);
        payments.put(new JSONObject().put("id", orderId).put("msisdn", sub.getString("msisdn")).put("kind", kind).put("code", code)
                .put("name", name).put("amount", amount).put("channel", channel).put("method", req.optString("paymentMethod")).put("status", "unpaid"));
        JSONObject param = new JSONObject().put("ORDER", orderId).put("AMOUNT", amount + ".00").put("PAYMENTCHANNEL", channel)
                .put("BASKET", name + "," + amount + ".00,1," + amount + ".00");
        JSONObject data = new JSONObject().put("url", "http://" + host + "/pro/payment/page/" + orderId).put("param", param)
                .put("notes", (id ? "No. pesanan " : "Order no. ") + orderId + ": " + name + ", " + rupiah(amount));
        JSONObject offered = s.state.getJSONObject("payment_gateway");
        JSONArray gateway = offered.optJSONArray(channel);
        if (channel.isEmpty()) {
            // An order that names no channel (a bill) is offered every channel of the gateway.
            gateway = new JSONArray();
            java.util.Set<String> codes = new java.util.HashSet<>();
            for (java.util.Iterator<String> it = offered.keys(); it.hasNext(); ) {
                JSONArray list = offered.optJSONArray(it.next());
                for (int i = 0; list != null && i < list.length(); i++)
                    if (codes.add(list.getJSONObject(i).getString("code"))) gateway.put(list.getJSONObject(i));
            }
        }
        if (gateway != null) data.put("payment_channel", gateway);
        return StubServer.ok("OK", data);
    }

    private static JSONObject find(StubServer s, String orderId) throws JSONException {
        JSONArray payments = s.state.getJSONArray("payments");
        for (int i = 0; i < payments.length(); i++)
            if (payments.getJSONObject(i).getString("id").equals(orderId)) return payments.getJSONObject(i);
        return null;
    }

    /**
     * The gateway's payment page for an order (the app's web screens post its form to it): the order and
     * its status, a form that asks again, and the script that returns to the app (Genie.finish) once the
     * order is paid, or when its button is pressed.
     */
    private static JSONObject page(StubServer s, String orderId, JSONObject form) throws JSONException {
        JSONObject order = find(s, orderId);
        if (order == null) return StubServer.err(404, "No such order");
        if (form.has("PAYMENTCHANNEL")) order.put("gateway_channel", form.optString("PAYMENTCHANNEL"));
        boolean paid = order.getString("status").equals("paid");
        String html = "<html><head><title>Pembayaran " + orderId + "</title></head><body>\n"
                + "<h3>Pembayaran " + orderId + "</h3>\n"
                + "<p>" + order.getString("name") + ": " + rupiah(order.getLong("amount")) + "</p>\n"
                + "<p>Status: " + (paid ? "LUNAS" : "BELUM DIBAYAR") + "</p>\n"
                + "<form method=\"post\" action=\"/pro/payment/page/" + orderId + "\"><input type=\"hidden\" name=\"ORDER\" value=\""
                + orderId + "\"/><input type=\"submit\" value=\"Periksa status\"/></form>\n"
                + "<button onclick=\"Genie.finish()\">Kembali ke aplikasi</button>\n"
                + "<script>if (" + paid + ") { Genie.finish(); }</script>\n"
                + "</body></html>\n";
        return new JSONObject().put("html", html);
    }

    /** Admin: the gateway reports the order paid; the package, bill payment or credit is delivered. */
    private static JSONObject pay(StubServer s, JSONObject req) throws JSONException {
        JSONObject order = find(s, req.optString("id"));
        if (order == null) return StubServer.err(404, "No such order");
        if (order.getString("status").equals("paid")) return StubServer.err(204, "Already paid");
        order.put("status", "paid");
        JSONObject sub = s.subscriber(order.getString("msisdn"));
        long amount = order.getLong("amount");
        if (order.getString("kind").equals("package")) {
            JSONObject pkg = catalogued(s, order.getString("code"));
            sub.getJSONArray("packages").put(new JSONObject().put("pkgid", pkg.getString("pkgid"))
                    .put("remaining_mb", pkg.getLong("quota_mb")).put("days", pkg.getInt("days")));
        } else if (order.getString("kind").equals("bill")) {
            JSONArray bills = sub.getJSONArray("bills");
            for (int i = 0; i < bills.length() && amount > 0; i++) {
                JSONObject bill = bills.getJSONObject(i);
                if (bill.optBoolean("paid")) continue;
                long part = Math.min(amount, bill.getLong("amount"));
                bill.put("amount", bill.getLong("amount") - part);
                amount -= part;
                if (bill.getLong("amount") == 0) bill.put("paid", true);
            }
        } else {
            sub.put("balance", sub.optLong("balance") + amount);
        }
        return StubServer.ok("OK", order);
    }
}
