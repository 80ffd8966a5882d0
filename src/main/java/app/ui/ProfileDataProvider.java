/*
 * Turns the JSON body of a profile response into cached, static, screen-ready models. parseProfile
 * is the entry point. It checks the response code, fills a ProfileInfo and pushes the MSISDN and
 * token into ConnectionState2. It then runs the section, share-quota, bill-type and bill parsers,
 * which read the same data object. Results stay in static fields until clear() or the next parse
 * replaces them, and the getters return those fields as they are. Several JSON keys are not
 * written as literals; decodeString rebuilds them from the encodedKeys byte table.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileDataProvider extends StringHolder {

    /**
     * Sections kept from the profile array, in array order; rebuilt by parseSections on each
     * profile parse and searched by findSectionById and findPkgCode.
     */
    private static ArrayList<SignIn.Section> sections;
    /**
     * Last parsed section whose id is "data"; not reset when a later profile has no such section.
     */
    private static SignIn.Section dataSection;
    /**
     * Set by parseProfile and getProfile; null until one of them runs or after clear().
     */
    private static ProfileInfo profile;
    private static ArrayList<Freesite> freesites;
    private static NotificationData notification;
    private static ArrayList promos;
    private static Trims trims;
    /**
     * Taken from data.triplay_history, or from data.others.triplay_history when the first is
     * absent.
     */
    private static JSONObject triplayHistory;
    // table the encoded keys are rebuilt from
    private final static byte[] encodedKeys = new byte[] {85, -91, 88, 37, 7, -9, 11, -14, 11, -45, 49, -1, -50, 7, 4, -6, 4, 3, 48, -46, -4, 3, 47, 4, -4, -3, -5, 10};
    /**
     * Null until a profile carrying type_bill is parsed, and again after clear().
     */
    private static ArrayList<BillType> billTypes = null;
    /**
     * Public flag that clear() sets to false; nothing in this class sets it to true.
     */
    public static boolean loaded = false;
    /**
     * Raw list of BillItem: index 0 is the account's own bill, and child bills follow in JSON
     * order.
     */
    private static ArrayList billItems;
    private static ShareQuota shareQuota;

    /**
     * Resets only the profile, freesites, notification, bill types, share quota and the loaded
     * flag. Sections, data section, promos, trims, triplay history and bill items keep their
     * values until they are next parsed.
     */
    public final static void clear() {
        freesites = null;
        profile = null;
        notification = null;
        loaded = false;
        billTypes = null;
        shareQuota = null;
    }

    public final static void prepare() {
    }

    public final static void release() {
    }

    public final static JSONObject getTriplayHistory() {
        return triplayHistory;
    }

    /**
     * Returns false, leaving every cached model untouched, only when the response code is
     * rejected. Otherwise it rebuilds the profile and the models that depend on it, then returns
     * true.
     */
    public final static boolean parseProfile(JSONObject bodyRoot, final Context context) {
        // A code accepted as the string "200" or the number 301 or 400 goes on to parsing. For
        // example, a code of 500 stores the message in the inherited value field and returns
        // false.
        if (!(bodyRoot.optString("code").equals("200"))) {
            if ((!(bodyRoot.optInt("code") == 301)) && (!(bodyRoot.optInt("code") == 400))) {
                value = bodyRoot.optString("message");
                return false;
            }
        }
        JSONObject data = bodyRoot.optJSONObject("data");
        profile = new ProfileInfo();
        profile.language = data.optString("language");
        // The MSISDN is read under a decoded key, and the raw value goes to TextCodec.decode
        // together with a second decoded string. The same first key is used later for share-quota
        // child labels and bill labels.
        profile.msisdn = TextCodec.decode(data.optString(decodeString(encodedKeys[4], encodedKeys[11], (byte) -encodedKeys[11]).intern()), decodeString((byte) 17, encodedKeys[14], encodedKeys[6]).intern());
        profile.token = data.optString(decodeString((byte) 0, (byte) 19, (byte) 0).intern());
        profile.msisdnType = data.optInt("msisdn_type");
        // The version and download URL both come from the nested application object.
        profile.version = data.optJSONObject("application").optString("version");
        profile.downloadUrl = data.optJSONObject("application").optString("url_download");
        profile.hybridType = data.optString("hybrid_type");
        profile.profileJson = data.optString("profile");
        // The theme is optional, so themeId keeps its default when themes is absent.
        final JSONObject profileTheme = data.optJSONObject("themes");
        if (profileTheme != null) {
            profile.themeId = profileTheme.optString("theme_id");
        }
        final String s = "MSISDN at profile : " + profile.msisdn;
        if (AppConfig.DEBUG) {
            Log.i("ProfileDataProvider".getClass().getName().toString(), String.valueOf(s));
        }
        // ConnectionState2 is initialised with the context before each setter, so the MSISDN and
        // token are stored in it before any section parsing.
        ConnectionState2.init(context);
        ConnectionState2.setMsisdn((profile.msisdn));
        ConnectionState2.init(context);
        ConnectionState2.setToken((profile.token));
        // parseSections must run after profile.profileJson is set above, because it parses that
        // string. The remaining parsers read data directly.
        parseSections();
        parseShareQuota(data);
        parseBillTypes(data);
        parseBills(bodyRoot);
        triplayHistory = data.optJSONObject("triplay_history");
        if (triplayHistory == null) {
            triplayHistory = data.optJSONObject("others").optJSONObject("triplay_history");
        }
        return true;
    }

    /**
     * Builds a new ShareQuota only when others.share_quota exists; otherwise the previous share
     * quota, or null after clear(), stays in place.
     */
    private static void parseShareQuota(JSONObject profileDataJson) {
        JSONObject shareQuotaJsonOb = profileDataJson.optJSONObject("others").optJSONObject("share_quota");

        if (shareQuotaJsonOb == null)
            return;
        shareQuota = new ShareQuota();
        // The amount goes into title and the total into subtitle.
        shareQuota.title = shareQuotaJsonOb.optString("amount");
        shareQuota.subtitle = shareQuotaJsonOb.optString("total");

        // Each child becomes a QuotaChild from its decoded-key label and remaining_quota, which is
        // passed for both later arguments. An element that is not an object is logged and skipped,
        // not fatal.
        JSONArray quotaChildJsonAr = shareQuotaJsonOb.optJSONArray("child");
        ArrayList<QuotaChild> quotaChilds = new ArrayList<>();

        for (int i = 0; i < quotaChildJsonAr.length(); i++) {
            try {
                JSONObject quotaChildJsonOb = quotaChildJsonAr.getJSONObject(i);

                quotaChilds.add(new QuotaChild(quotaChildJsonOb.optString(decodeString(encodedKeys[4], encodedKeys[11], (byte) -encodedKeys[11]).intern()), quotaChildJsonOb.optString("remaining_quota"), quotaChildJsonOb.optString("remaining_quota")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        shareQuota.items = quotaChilds;

        // Each list_quota element becomes a name/value pair in pages; non-object elements are
        // skipped the same way.
        JSONArray listQuotaJsonAr = shareQuotaJsonOb.optJSONArray("list_quota");
        ArrayList<KeyValuePair> entries = new ArrayList<>();

        for (int i = 0; i < listQuotaJsonAr.length(); i++) {
            JSONObject listQuotaJsonOb;
            try {
                listQuotaJsonOb = listQuotaJsonAr.getJSONObject(i);
                entries.add(new KeyValuePair(listQuotaJsonOb.optString("name"), listQuotaJsonOb.optString("value")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        shareQuota.pages = entries;
    }

    public final static ShareQuota getShareQuota() {
        return shareQuota;
    }

    /**
     * Rebuilds billTypes from type_bill. When the array is missing, the earlier list is kept
     * unchanged.
     */
    private static void parseBillTypes(JSONObject profileDataJsonOb) {
        JSONArray typeBillJsonAr = profileDataJsonOb.optJSONArray("type_bill");
        if (typeBillJsonAr == null)
            return;

        // A fresh list is used, so entries from an earlier parse never mix with new ones.
        billTypes = new ArrayList<BillType>();
        for (int i = 0; i < typeBillJsonAr.length(); i++) {
            JSONObject billTypeJsonOb = typeBillJsonAr.optJSONObject(i);
            BillType billType = new BillType();

            billType.name = billTypeJsonOb.optString("name");
            billType.reg = billTypeJsonOb.optString("reg");
            billType.resend = billTypeJsonOb.optString("resend");
            billType.unreg = billTypeJsonOb.optString("unreg");
            billType.status = billTypeJsonOb.optInt("status");
            billType.code = billTypeJsonOb.optString("code");
            billTypes.add(billType);
        }
    }

    public final static ArrayList<BillType> getBillTypes() {
        return billTypes;
    }

    /**
     * Always replaces promos with a new list, so a null body leaves an empty list rather than
     * stale promos.
     */
    public final static void parsePromos(JSONObject bodyRoot) {
        try {
            promos = new ArrayList();
            if (bodyRoot == null) {
                promos.clear();
                return;
            }
            JSONArray listPromo = bodyRoot.optJSONArray("data");
            System.out.println(" masuk set Promo " + listPromo.toString());
            // A JSONException from a non-object element ends the loop silently, keeping the promos
            // added before it.
            for (int x = 0; x < listPromo.length(); x++) {
                JSONObject promo = listPromo.getJSONObject(x);
                Promo e = new Promo();
                // JSON fields are copied onto Promo fields whose names differ. For example,
                // promo_id goes into mobile, href into address and timer into description.
                e.mobile = promo.optString("promo_id");
                e.country = promo.optString("type");
                e.address = promo.optString("href");
                e.postalCode = promo.optString("name");
                e.count = promo.optInt("btn");
                e.company = promo.optString("btn_lbl");
                e.versionCode = promo.optInt("act");
                e.website = promo.optString("item_name");
                e.lastName = promo.optString("item_code");
                e.firstName = promo.optString("item_quota");
                e.email = promo.optString("item_desc");
                e.city = promo.optString("item_tarrif_ori");
                e.province = promo.optString("item_tarrif_promo");
                e.fax = promo.optString("item_pm");
                e.phone = promo.optString("images");
                e.title = promo.optString("url");
                e.description = promo.optString("timer");

                promos.add(e);
            }
        } catch (JSONException e) {
        }

    }

    public final static ArrayList getPromos() {
        return promos;
    }

    public final static ArrayList getBillItems() {
        return billItems;
    }

    /**
     * Always starts a new list. Any exception while reading others.bill keeps only the items added
     * before the failure and is logged.
     */
    private static void parseBills(JSONObject bodyRoot) {
        try {
            billItems = new ArrayList();
            JSONObject own_bill = bodyRoot.optJSONObject("data").optJSONObject("others").optJSONObject("bill").optJSONObject("own");
            JSONArray child_bills = bodyRoot.optJSONObject("data").optJSONObject("others").optJSONObject("bill").optJSONArray("child");
            // The own bill is added first so it always sits at index 0 ahead of the child bills.
            billItems.add(parseBill(own_bill));
            for (int i = 0; i < child_bills.length(); i++) {
                JSONObject childbill_json_item = child_bills.optJSONObject(i);
                billItems.add(parseBill(childbill_json_item));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps one bill object into a BillItem, reading the credit, billing and payment sub-objects.
     * Each BillAmount takes date into kind, key into name and value into value.
     */
    private static BillItem parseBill(JSONObject bill) {
        BillItem bi = new BillItem();


        bi.label = bill.optString(decodeString(encodedKeys[4], encodedKeys[11], (byte) -encodedKeys[11]).intern());
        bi.status = bill.optString("status");
        bi.payButton = bill.optString("btn_pay");
        bi.emailId = bill.optString("email_id");
        //credit
        String tCreditLimitkey = bill.optJSONObject("credit").optJSONObject("total_credit_limit").optString("key");
        // The remaining credit limit also carries a color, so it is held as a ColoredValue rather
        // than a plain KeyValue.
        String tCreditLimitvalue = bill.optJSONObject("credit").optJSONObject("total_credit_limit").optString("value");
        bi.totalCreditLimit = new DetailItem.KeyValue(tCreditLimitkey, tCreditLimitvalue);
        String rCreditLimitkey = bill.optJSONObject("credit").optJSONObject("remaining_credit_limit").optString("key");
        String rCreditLimitvalue = bill.optJSONObject("credit").optJSONObject("remaining_credit_limit").optString("value");
        String rCreditLimitcolor = bill.optJSONObject("credit").optJSONObject("remaining_credit_limit").optString("color");
        bi.remainingCreditLimit = new DetailItem.ColoredValue(rCreditLimitkey, rCreditLimitvalue, rCreditLimitcolor);
        // end credit
        //billing
        BillAmount la = new BillAmount();
        la.kind = bill.optJSONObject("billing").optJSONObject("last_bill").optString("date");
        la.name = bill.optJSONObject("billing").optJSONObject("last_bill").optString("key");
        la.value = bill.optJSONObject("billing").optJSONObject("last_bill").optString("value");
        bi.lastBill = la;

        BillAmount cb = new BillAmount();
        cb.kind = bill.optJSONObject("billing").optJSONObject("current_bill").optString("date");
        cb.name = bill.optJSONObject("billing").optJSONObject("current_bill").optString("key");
        cb.value = bill.optJSONObject("billing").optJSONObject("current_bill").optString("value");
        bi.currentBill = cb;

        BillAmount tb = new BillAmount();
        tb.kind = bill.optJSONObject("billing").optJSONObject("total_bill").optString("date");
        tb.name = bill.optJSONObject("billing").optJSONObject("total_bill").optString("key");
        tb.value = bill.optJSONObject("billing").optJSONObject("total_bill").optString("value");
        bi.totalBill = tb;
        // end billing
        //payment
        PaymentDue pd = new PaymentDue();
        // The payment status sits on the payment object itself, while the due-date key, color,
        // date and remaining days come from payment.due_date.
        pd.status = bill.optJSONObject("payment").optString("status");
        pd.key = bill.optJSONObject("payment").optJSONObject("due_date").optString("key");
        pd.color = bill.optJSONObject("payment").optJSONObject("due_date").optString("color");
        pd.date = bill.optJSONObject("payment").optJSONObject("due_date").optString("date");
        pd.remainingDays = bill.optJSONObject("payment").optJSONObject("due_date").optString("remaining_days");
        bi.paymentDue = pd;
        // end payment
        return bi;

    }

    public final static Trims getTrims() {
        return trims;
    }

    public final static ProfileInfo peekProfile() {
        return profile;
    }

    /**
     * Unlike peekProfile, this never returns null: it installs an empty ProfileInfo when none has
     * been parsed, and that object stays cached.
     */
    public final static ProfileInfo getProfile() {
        if (profile == null) {
            profile = new ProfileInfo();
        }
        return profile;
    }

    public static SignIn.Section getDataSection() {
        return dataSection;
    }

    public final static ArrayList<Freesite> getFreesites() {
        return freesites;
    }

    public final static NotificationData getNotification() {
        return notification;
    }

    /**
     * True only when a profile exists and its hybrid type is a non-empty string.
     */
    public final static boolean hasHybridType() {
        return ((profile != null) && (profile.hybridType != null) && (profile.hybridType.length() > 0));
    }

    /**
     * Returns the JSON text of the first profile entry whose href equals "#" plus the argument,
     * for example "#trims" for "trims". It returns null when nothing matches or the profile string
     * fails to parse as an array.
     */
    public static String findHrefJson(String args) {
        String result = null;
        try {

            JSONArray profiles = new JSONArray(profile.profileJson);
            for (int i = 0; i < profiles.length(); i++) {
                JSONObject j = profiles.getJSONObject(i);
                String id = new StringBuilder().append("#").append(args).toString();

                if (id.equals(j.optString("href"))) {
                    result = j.toString();
                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the first section whose id equals the argument. Any exception, including sections
     * not yet parsed or a null id, is swallowed and yields null.
     */
    public static SignIn.Section findSectionById(String id) {
        SignIn.Section section = null;
        try {
            for (int i = 0; i < sections.size(); i++) {
                SignIn.Section s = sections.get(i);
                if (id.equals(s.idToken)) {
                    section = s;
                    break;
                }
            }
        } catch (Exception ex) {
        }
        return section;
    }

    /**
     * Rebuilds sections from the profile JSON array. Only entries whose href is one of twelve
     * known tags, compared without case, become sections. A JSONException stops the walk and keeps
     * the sections added so far.
     */
    private static void parseSections() {

        sections = new ArrayList<SignIn.Section>();
        try {
            JSONArray sjon = new JSONArray(profile.profileJson);
            for (int i = 0; i < sjon.length(); i++) {
                JSONObject x = sjon.getJSONObject(i);
                String hrefsection = x.optString("href");

                // Entries with any other href are dropped entirely and never reach the lookups.
                if ("#profile".equalsIgnoreCase(hrefsection)
                        || "#freesite".equalsIgnoreCase(hrefsection)
                        || "#notification".equalsIgnoreCase(hrefsection)
                        || "#creditlimit".equalsIgnoreCase(hrefsection)
                        || "#trims".equalsIgnoreCase(hrefsection)
                        || "#emailhybrid".equalsIgnoreCase(hrefsection)
                        || "#stop_pkg".equalsIgnoreCase(hrefsection)
                        || "#emailpostpaid".equalsIgnoreCase(hrefsection)
                        || "#share_quota".equalsIgnoreCase(hrefsection)
                        || "#toconfirm".equalsIgnoreCase(hrefsection)
                        || "#triplay_token".equalsIgnoreCase(hrefsection)
                        || "#bonstri".equalsIgnoreCase(hrefsection)) {
                    SignIn.Section st = new SignIn.Section();
                    // JSONObject.get throws when color is missing, which ends parsing of all later
                    // entries. An empty color gives version 1, and a non-numeric one gives 0
                    // through optInt.
                    if (x.get("color") != null
                            && x.getString("color").length() > 0) {
                        st.version = x.optInt("color");
                    } else {
                        st.version = 1;
                    }
                    st.accountName = x.optString("name");
                    st.serverClientId = x.optString("value");
                    st.idToken = x.optString("id");
                    // The section tag is the href without its hash, e.g. "#stop_pkg" becomes
                    // "stop_pkg"; the special cases below match on id, except toconfirm.
                    st.sessionId = hrefsection.replace("#", "");
                    st.flags = x.optInt("stoppable");
                    // Each optional detail field is read in its own try block, so a missing detail
                    // object leaves those four fields at their defaults.
                    JSONObject sjons = x.optJSONObject("detail");
                    try {
                        st.level = sjons.optInt("percentage");
                    } catch (Exception ex) {
                    }
                    try {
                        st.priority = sjons.optInt("quota_initial");
                    } catch (Exception ex) {
                    }
                    try {
                        st.email = sjons.optString("pkgname");
                    } catch (Exception ex) {
                    }
                    try {
                        st.mode = sjons.optInt("th_quota");
                    } catch (Exception ex) {
                    }

                    // packages that can be stopped
                    JSONArray facilitys = x.optJSONArray("list_pkg_stop");
                    // Stoppable packages are parsed only when list_pkg_stop is present. Each
                    // package needs a detail array whose items each carry a key and a value, or
                    // the whole section walk stops.
                    if (facilitys != null) {
                        ArrayList pkgStopList = new ArrayList();
                        for (int j = 0; j < facilitys.length(); j++) {
                            JSONObject jz = facilitys.getJSONObject(j);
                            PkgStop pkgStop = new PkgStop();
                            pkgStop.name = jz.optString("name");
                            pkgStop.pkgId = jz.optString("pkgid");
                            pkgStop.btnStop = jz.optInt("btn_stop");
                            JSONArray detailJ = jz.getJSONArray("detail");
                            for (int k = 0; k < detailJ.length(); k++) {
                                JSONObject zk = detailJ.getJSONObject(k);
                                String ket = zk.getString("key");
                                String valx = zk.getString("value");
                                // The details list is created on its first entry, so a package
                                // with an empty detail array keeps details as null.
                                if (pkgStop.details == null) {
                                    pkgStop.details = new ArrayList();
                                }
                                KeyValuePair detail = new KeyValuePair(ket, valx);
                                pkgStop.details.add(detail);
                            }
                            pkgStopList.add(pkgStop);
                        }
                        st.scopes = pkgStopList;
                    }
                    // content entries
                    JSONArray guarantes = x.optJSONArray("content");
                    // Each content entry becomes a KeyValue; its optional properties array becomes
                    // a list of KeyValuePair attached to that entry.
                    if (guarantes != null) {
                        ArrayList<DetailItem.KeyValue> kvs = new ArrayList<DetailItem.KeyValue>();
                        for (int z = 0; z < guarantes.length(); z++) {
                            JSONObject zs = guarantes.getJSONObject(z);
                            String zkey = zs.optString("key");
                            String zval = zs.optString("value");
                            DetailItem.KeyValue kv = new DetailItem.KeyValue(zkey, zval);
                            JSONArray arrz = zs.optJSONArray("properties");
                            if (arrz != null) {
                                ArrayList<KeyValuePair> cps = new ArrayList<KeyValuePair>();
                                for (int c = 0; c < arrz.length(); c++) {
                                    JSONObject cpx = arrz.getJSONObject(c);
                                    KeyValuePair cp = new KeyValuePair();
                                    cp.key = cpx.optString("key");
                                    cp.value = cpx.optString("value");
                                    cps.add(cp);
                                }
                                kv.properties = cps;
                            }
                            kvs.add(kv);
                        }
                        st.extraScopes = kvs;
                    }





                    // getDataSection
                    if ("data".equals(st.idToken)) {
                        // Later sections with id "data" overwrite earlier ones; the last match
                        // wins.
                        dataSection = st;

                    }
                    //freesites
                    if ("freesite".equals(st.idToken)) {
                        // Freesites are rebuilt from this entry's detail array, replacing any
                        // earlier list.
                        freesites = null;
                        freesites = new ArrayList<Freesite>();
                        JSONArray detailsja = x.optJSONArray("detail");
                        for (int f = 0; f < detailsja.length(); f++) {
                            Freesite ffs = new Freesite();
                            JSONObject dx = detailsja.getJSONObject(f);
                            ffs.imageUrl = dx.optString("image_url");
                            ffs.name = dx.optString("name");
                            ffs.url = dx.optString("url");
                            freesites.add(ffs);
                        }
                    }
                    // notifications
                    if ("notification".equals(st.idToken)) {
                        // The notification count is the entry's value parsed as an int, which is 0
                        // when it is not numeric.
                        notification = new NotificationData();
                        notification.count = x.optInt("value");
                    }
                    // end notifications
                    if ("trims".equals(st.idToken)) {
                        // The trims object is replaced, with its label taken from value and one
                        // KeyValue added per content object.
                        trims = null;
                        trims = new Trims();

                        JSONArray ar = x.optJSONArray("content");
                        trims.label = x.optString("value");
                        // The trims section's "content" array, when present, must hold objects.
                        for (int z = 0; ar != null && z < ar.length(); z++) {
                            String key = ar.optJSONObject(z).optString("key");
                            String val = ar.optJSONObject(z).optString("value");
                            trims.items.add(new DetailItem.KeyValue(key, val));
                        }
                    }

                    // Both toconfirm, matched on the tag without case, and emailpostpaid, matched
                    // on id, keep their raw detail string in locale for findPkgCode to parse
                    // later.
                    if (("toconfirm".equalsIgnoreCase(st.sessionId))) {
                        st.locale = x.optString("detail");
                    }
                    if ("emailpostpaid".equals(st.idToken)) {
                        st.locale = x.optString("detail");
                    }
                    "share_quota".equals(st.idToken);


                    // Every section with a recognised href is added, whether or not one of the
                    // special cases above also handled it.
                    sections.add(st);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<SignIn.Section> getSections() {
        return sections;
    }

    /**
     * Parses the locale of the first section whose id matches without case and returns its
     * pkg_code. The result is empty when no section matches, the code is missing, or the locale is
     * not a JSON object.
     */
    public static String findPkgCode(String appId) {
        String result = "";
        for (SignIn.Section s : sections) {
            if (appId.equalsIgnoreCase(s.idToken)) {
                try {
                    // Only sections whose locale was set during parsing, toconfirm and
                    // emailpostpaid, can yield a code here.
                    JSONObject jo = new JSONObject(s.locale);
                    result = jo.optString("pkg_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        return result;
    }

    // Rebuilds a key string from the encoded byte table.
    private static String decodeString(byte b, byte k, byte r) {
        // The output has 5 + r bytes, so r sets the string length.
        int n = 5 + r;
        byte[] ca = new byte[n];
        // The first character is 116 - b; each later character adds the next table value minus one
        // to the previous character.
        int index = 116 - b;
        // Table reads start at index k + 5, because the index is incremented before each read.
        int index2 = k + 4;
        int counter = 0;
        int length = n - 1;

        // The loop writes a byte before testing the counter, so exactly n bytes are written and
        // the table is read n - 1 times.
        while (true) {
            ca[counter] = (byte) index;
            index2++;
            if (counter++ == length) {
                break;
            }
            int pChar = encodedKeys[index2];
            index += -1 + pChar;
        }
        // This String constructor uses the given high byte of 0, so each byte maps to the
        // character with that unsigned value.
        return new String(ca, 0);
    }

}
