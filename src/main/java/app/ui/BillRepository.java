/*
 * Turns billing and call-plan JSON responses into in-memory models held by one shared repository.
 * Each load method takes a response, stores its text in app preferences under a request-type key,
 * then parses it. Given null, a load method reparses the stored text instead, and each getter
 * calls its loader with null while its model is still unset, so models can be rebuilt without a
 * network call. Bill groups are built by parseBillGroup from items made by parseBillItem, while
 * parseInvoices builds invoices whose header and row tables go into primary or secondary slots
 * chosen through SectionType. getInstance must receive a context before any load, because every
 * preferences access uses the last context passed there.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one set of parsed models for the whole process; each load replaces its model with a newly
 * built object rather than merging into the old one.
 */
public final class BillRepository extends StringHolder {
    private OutstandingSummary summary;
    private BalanceInfo callPlan;
    /**
     * Filled by loadBills in order: the own group first, then each child group that parses to
     * non-null, then the total group if present.
     */
    public ArrayList bills;
    private static BillRepository instance;
    public boolean loaded = false;
    public boolean refreshing = false;

    private static Context appContext;

    /**
     * The instance is created only on first use, but the stored context is overwritten on every
     * call, so later preference reads and writes use the context passed most recently.
     */
    public static BillRepository getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new BillRepository();
        }
        appContext = context;
        return instance;
    }

    /**
     * A non-null response is cached in preferences before parsing; passing null reparses the
     * cached copy instead, so callers can rebuild state without a network call. With null and
     * nothing cached, the method returns and leaves the call plan unchanged.
     */
    public final void loadCallPlan(JSONObject jsonObject) {
        if (jsonObject != null) {
            AppPreferences.init(appContext);
            AppPreferences.setString(RequestTypes.CALLPLAN_VIEW_URL, jsonObject.toString());
        } else {
            AppPreferences.init(appContext);
            String callPlanData = AppPreferences.getString(RequestTypes.CALLPLAN_VIEW_URL);
            if (callPlanData == null) return;
            try { jsonObject = new JSONObject(callPlanData); } catch (org.json.JSONException e) { e.printStackTrace(); }
        }
        int i;
        // A new object is built on every call, so plans from an earlier response are not carried
        // over into this one.
        callPlan = new BalanceInfo();
        // The field name comes from decodeKeyName, which also supplies the same field name in
        // parseBillGroup, parseInvoices and loadOutstanding.
        callPlan.key = jsonObject.optJSONObject("data").optString(decodeKeyName().intern());
        callPlan.currentCallPlan = jsonObject.optJSONObject("data").optString("current_callplan");
        callPlan.confirmMsg = jsonObject.optJSONObject("data").optString("confirm_msg");
        callPlan.currentDesc = jsonObject.optJSONObject("data").optString("current_desc");
        callPlan.activeDate = jsonObject.optJSONObject("data").optString("active_date");
        JSONArray plans = jsonObject.optJSONObject("data").optJSONArray("eligible_callplan_list");
        // Each eligible plan becomes a label/description pair, kept in the order of the array.
        for (i = 0; i < plans.length(); ++i) {
            JSONObject planItem = plans.optJSONObject(i);
            callPlan.eligibleCallPlans.add(new KeyValuePair(planItem.optString("label"), planItem.optString("desc")));
        }
    }

    /**
     * On first use this falls back to the cached response; if nothing was ever cached, callPlan
     * stays unset and null is returned.
     */
    public final BalanceInfo getCallPlan() {
        if (callPlan == null) {
            loadCallPlan(null);
        }
        return callPlan;
    }

    public final void loadBills(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                AppPreferences.init(appContext);
                AppPreferences.setString(RequestTypes.BILLING_SUMMARY_URL, jsonObject.toString());
            } else {
                AppPreferences.init(appContext);
                String billsData = AppPreferences.getString(RequestTypes.BILLING_SUMMARY_URL);
                if (billsData == null) return;
                try { jsonObject = new JSONObject(billsData); } catch (org.json.JSONException e) { e.printStackTrace(); }
            }
            // The list is replaced before parsing, so an exception caught below leaves it holding
            // only the groups added before the failure.
            bills = new ArrayList();
            JSONObject ownBill = jsonObject.optJSONObject("data").optJSONObject("own");
            // Unlike the child and total groups, the own group is added without a null check, so a
            // missing own object puts null at index 0.
            bills.add(parseBillGroup(ownBill));
            JSONArray childBills = jsonObject.optJSONObject("data").optJSONArray("child");
            if (childBills != null && childBills.length() > 0) {
                for (int i = 0; i < childBills.length(); ++i) {
                    JSONObject childBill = childBills.optJSONObject(i);
                    // Each group is parsed once to test for null and again to produce the stored
                    // object, so the added group comes from a separate parse of the same JSON.
                    if (parseBillGroup(childBill) != null) {
                        bills.add(parseBillGroup(childBill));
                    }
                }
            }
            JSONObject totalBill = jsonObject.optJSONObject("data").optJSONObject("total");
            if (parseBillGroup(totalBill) != null) {
                bills.add(parseBillGroup(totalBill));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null for a null object; otherwise host takes the decoded-key field, port takes
     * btn_bill (optInt gives 0 when it is absent), and pathSegments collects each bill entry that
     * parses to non-null.
     */
    private static ConnectionInfo parseBillGroup(JSONObject jsonObject) {
        int i;
        if (jsonObject == null) return null;
        ConnectionInfo group = new ConnectionInfo();
        group.host = jsonObject.optString(decodeKeyName().intern());
        group.port = jsonObject.optInt("btn_bill");
        JSONArray billList = jsonObject.optJSONArray("bill");
        for (i = 0; i < billList.length(); ++i) {
            JSONObject billJson = billList.optJSONObject(i);
            PendingMessage bill = parseBillItem(billJson);
            if (bill != null) {
                group.pathSegments.add(bill);
            }
        }
        return group;
    }

    /**
     * Top-level strings fill the four header fields, the three title sections become single
     * label/value pairs, and the info, detail and summary arrays fill items, extras and entries in
     * array order.
     */
    private static PendingMessage parseBillItem(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PendingMessage bill = new PendingMessage();
        bill.title = jsonObject.optString("periode");
        bill.subtitle = jsonObject.optString("bill");
        bill.prefix = jsonObject.optString("due_date");
        bill.suffix = jsonObject.optString("payment_status");
        JSONObject infoSection = jsonObject.optJSONObject("title").optJSONObject("info");
        bill.primaryValue = new NamedValue(infoSection.optString("label"), infoSection.optString("value"));
        JSONObject detailSection = jsonObject.optJSONObject("title").optJSONObject("detail");
        bill.secondaryValue = new NamedValue(detailSection.optString("label"), detailSection.optString("value"));
        JSONObject summarySection = jsonObject.optJSONObject("title").optJSONObject("summary");
        bill.tertiaryValue = new NamedValue(summarySection.optString("label"), summarySection.optString("value"));
        JSONArray infoItems = jsonObject.optJSONArray("info");
        if (infoItems != null) {
            for (int j = 0; j < infoItems.length(); ++j) {
                JSONObject infoItem = infoItems.optJSONObject(j);
                bill.items.add(new NamedValue(infoItem.optString("label"), infoItem.optString("value")));
            }
        }
        JSONArray detailItems = jsonObject.optJSONArray("detail");
        if (detailItems != null) {
            for (int k = 0; k < detailItems.length(); ++k) {
                JSONObject detailItem = detailItems.optJSONObject(k);
                // A detail value may be a plain string or an array of label/value objects. For
                // example, label Tax with value [{label VAT, value 10}] becomes one pair labelled
                // Tax that holds a nested list with the pair VAT/10.
                Object valueObj = detailItem.opt("value");
                if (valueObj instanceof JSONArray) {
                    JSONArray nestedArray = (JSONArray) valueObj;
                    ArrayList<NamedValue> nested = new ArrayList<>();
                    for (int m = 0; m < nestedArray.length(); ++m) {
                        JSONObject nestedItem = nestedArray.optJSONObject(m);
                        nested.add(new NamedValue(nestedItem.optString("label"), nestedItem.optString("value")));
                    }
                    bill.extras.add(new NamedValue(detailItem.optString("label"), nested));
                } else {
                    bill.extras.add(new NamedValue(detailItem.optString("label"), detailItem.optString("value")));
                }
            }
        }
        JSONArray summaryItems = jsonObject.optJSONArray("summary");
        if (summaryItems != null) {
            for (int n = 0; n < summaryItems.length(); ++n) {
                JSONObject summaryItem = summaryItems.optJSONObject(n);
                // Summary entries follow the same string-or-nested-array rule as the detail
                // entries above.
                Object valueObj = summaryItem.opt("value");
                if (valueObj instanceof JSONArray) {
                    JSONArray nestedArray = (JSONArray) valueObj;
                    ArrayList<NamedValue> nested = new ArrayList<>();
                    for (int m = 0; m < nestedArray.length(); ++m) {
                        JSONObject nestedItem = nestedArray.optJSONObject(m);
                        nested.add(new NamedValue(nestedItem.optString("label"), nestedItem.optString("value")));
                    }
                    bill.entries.add(new NamedValue(summaryItem.optString("label"), nested));
                } else {
                    bill.entries.add(new NamedValue(summaryItem.optString("label"), summaryItem.optString("value")));
                }
            }
        }
        return bill;
    }

    /**
     * Section kinds are plain ints; values() returns a copy of the table, so callers cannot change
     * it.
     */
    static final class SectionType {
        private static final int[] kindValues = {1, 2};
        public static final int KIND_PRIMARY = 1;
        public static final int KIND_SECONDARY = 2;

        /**
         * Looking up values()[kind - 1] maps kind 1 to KIND_PRIMARY and kind 2 to KIND_SECONDARY,
         * so the switches below branch on the kind that was passed in.
         */
        public static int[] values() {
            return kindValues.clone();
        }

        protected SectionType() {
        }
    }

    private ArrayList<Freesite.Invoice> invoices;

    /**
     * Returns an empty list when data is absent and also keeps the result in the invoices field;
     * bill entries that are not objects are skipped.
     */
    public final ArrayList<Freesite.Invoice> parseInvoices(JSONObject jsonObject) {
        invoices = new ArrayList<Freesite.Invoice>();
        JSONObject dataObj = jsonObject.optJSONObject("data");
        if (dataObj == null) return invoices;
        // The key is read once from data and copied onto every invoice in the list.
        String key = dataObj.optString(decodeKeyName().intern());
        JSONArray billList = dataObj.optJSONArray("bill");
        for (int i = 0; i < billList.length(); ++i) {
            JSONObject billJson = billList.optJSONObject(i);
            if (billJson == null) continue;
            Freesite.Invoice invoice = new Freesite.Invoice();
            invoice.key = key;
            invoice.periode = billJson.optString("periode");
            invoice.id = billJson.optString("invoice_id");
            invoice.total = billJson.optString("total_bill");
            // Summary entries become two-element arrays holding the label and the value;
            // non-object entries are dropped.
            JSONArray headerArray = billJson.optJSONArray("summary");
            if (headerArray != null) {
                ArrayList<String[]> headerList = new ArrayList<String[]>();
                for (int j = 0; j < headerArray.length(); ++j) {
                    JSONObject headerObj = headerArray.optJSONObject(j);
                    if (headerObj != null) {
                        headerList.add(new String[]{headerObj.optString("label"), headerObj.optString("value")});
                    }
                }
                invoice.summary = headerList;
            }
            // The topup section fills the secondary header and rows, and the usage section fills
            // the primary ones; a section missing its header or rows leaves that slot untouched.
            JSONObject sectionObj = billJson.optJSONObject("topup");
            if (sectionObj != null) {
                JSONArray headers = sectionObj.optJSONArray("header");
                if (headers != null) {
                    addHeaderMap(SectionType.KIND_SECONDARY, headers, invoice);
                }
                JSONArray rows = sectionObj.optJSONArray("rows");
                if (rows != null) {
                    addRowList(SectionType.KIND_SECONDARY, rows, invoice);
                }
            }
            sectionObj = billJson.optJSONObject("usage");
            if (sectionObj != null) {
                JSONArray sectionHeaders = sectionObj.optJSONArray("header");
                if (sectionHeaders != null) {
                    addHeaderMap(SectionType.KIND_PRIMARY, sectionHeaders, invoice);
                }
                JSONArray rows = sectionObj.optJSONArray("rows");
                if (rows != null) {
                    addRowList(SectionType.KIND_PRIMARY, rows, invoice);
                }
            }
            invoices.add(invoice);
        }
        return invoices;
    }

    /**
     * Keys are the string positions of the headers, so ["Date","Amount"] becomes
     * {"0":"Date","1":"Amount"}.
     */
    private static void addHeaderMap(int sectionKind, JSONArray headers, Freesite.Invoice invoice) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        for (int i = 0; i < headers.length(); ++i) {
            String val = headers.optString(i);
            if (val != null) {
                headerMap.put(String.valueOf(i), val);
            }
        }
        // SectionSwitchMap maps a section kind to its case number
        switch (SectionType.values()[sectionKind - 1]) {
            case SectionType.KIND_PRIMARY:
                invoice.header = headerMap;
                break;
            case SectionType.KIND_SECONDARY:
                invoice.headerSecondary = headerMap;
                break;
        }
    }

    /**
     * Each row array is flattened into one string with a semicolon after every cell, paired with
     * its position in the rows array.
     */
    private static void addRowList(int sectionKind, JSONArray rows, Freesite.Invoice invoice) {
        ArrayList<String[]> rowList = new ArrayList<String[]>();
        for (int i = 0; i < rows.length(); ++i) {
            JSONArray rowArray = rows.optJSONArray(i);
            if (rowArray != null) {
                StringBuffer rowBuffer = new StringBuffer();
                for (int j = 0; j < rowArray.length(); ++j) {
                    rowBuffer.append(rowArray.optString(j)).append(";");
                }
                // The position comes from the original array, so a skipped non-array row leaves a
                // gap. For example, [["a","b"], "x", ["c"]] yields {"0","a;b;"} and {"2","c;"}.
                rowList.add(new String[]{String.valueOf(i), rowBuffer.toString()});
            }
        }
        switch (SectionType.values()[sectionKind - 1]) {
            case SectionType.KIND_PRIMARY:
                invoice.rows = rowList;
                break;
            case SectionType.KIND_SECONDARY:
                invoice.rowsSecondary = rowList;
                break;
        }
    }

    /**
     * Only the reference is dropped; the next getInstance call builds an empty repository whose
     * getters reload from preferences.
     */
    public static void resetInstance() {
        instance = null;
    }

    private static final byte[] encodedKey = new byte[]{91, 74, -45, 124, 8, -8, 12, -13, 12};

    private static int opState = 0;
    private static int opIndex = 1;

    /**
     * On first use this rebuilds from the cached response; with nothing cached it returns null.
     */
    public final OutstandingSummary getOutstanding() {
        if (summary == null) {
            loadOutstanding(null);
        }
        return summary;
    }

    public final void loadOutstanding(JSONObject jsonObject) {
        JSONObject billingInfo;
        if (jsonObject != null) {
            AppPreferences.init(appContext);
            AppPreferences.setString(RequestTypes.BILLING_INFO_URL, jsonObject.toString());
        } else {
            AppPreferences.init(appContext);
            String billingInfoStr = AppPreferences.getString(RequestTypes.BILLING_INFO_URL);
            if (billingInfoStr == null) return;
            try { jsonObject = new JSONObject(billingInfoStr); } catch (org.json.JSONException e) { e.printStackTrace(); }
        }
        // The summary is replaced before its fields are read, so a parse that throws part-way
        // leaves a partly filled object in place.
        summary = new OutstandingSummary();
        String total = jsonObject.optJSONObject("data").optString("total");
        summary.total = total;
        String min = jsonObject.optJSONObject("data").optJSONObject("amount").optString("min");
        summary.min = min;
        String max = jsonObject.optJSONObject("data").optJSONObject("amount").optString("max");
        summary.max = max;
        String paymentLevel = jsonObject.optJSONObject("data").optString("payment_level");
        summary.paymentLevel = paymentLevel;
        String packageCode = jsonObject.optJSONObject("data").optString("package_code");
        summary.packageCode = packageCode;
        String packageName = jsonObject.optJSONObject("data").optString("package_name");
        summary.packageName = packageName;
        String trxType = jsonObject.optJSONObject("data").optString("trx_type");
        summary.trxType = trxType;
        // optInt yields 0 when btn_bill is absent or not numeric.
        int btnBill = jsonObject.optJSONObject("data").optInt("btn_bill");
        summary.btnBill = btnBill;
        // Each outstanding detail becomes one ItemModel, appended in array order to summary.items.
        JSONArray outstandingDetails = jsonObject.optJSONObject("data").optJSONArray("outstanding_details");
        for (int i = 0; i < outstandingDetails.length(); ++i) {
            JSONObject detailObj = outstandingDetails.optJSONObject(i);
            ItemModel entry = new ItemModel();
            entry.accountNumber = detailObj.optString("account_number");
            entry.accountId = detailObj.optString(decodeKeyName().intern());
            entry.lastBillOutstanding = detailObj.optString("last_bill_cycle_outstanding_amt");
            entry.totalOutstanding = detailObj.optString("total_outstanding_amt");
            entry.accountType = detailObj.optString("account_type");
            entry.currentBill = detailObj.optString("current_bill");
            // The ui object and its last_bill, current_bill and total_bill sections are read
            // without guards, so this code expects all of them to be present.
            billingInfo = detailObj.optJSONObject("ui");
            String lastBillKey = billingInfo.optJSONObject("last_bill").optString(IntentKeys.key);
            String lastBillValue = billingInfo.optJSONObject("last_bill").optString(IntentKeys.value);
            entry.lastBill = new KeyValuePair(lastBillKey, lastBillValue);
            // over_pay is optional: when it is absent, optJSONObject returns null, the call on it
            // throws, and the catch stores null.
            try {
                String overPayKey = billingInfo.optJSONObject("over_pay").optString(IntentKeys.key);
                String overPayValue = billingInfo.optJSONObject("over_pay").optString(IntentKeys.value);
                entry.overPay = new KeyValuePair(overPayKey, overPayValue);
            } catch (Exception ex) {
                entry.overPay = null;
            }
            String currentBillKey = billingInfo.optJSONObject("current_bill").optString(IntentKeys.key);
            String currentBillValue = billingInfo.optJSONObject("current_bill").optString(IntentKeys.value);
            entry.currentBillPair = new KeyValuePair(currentBillKey, currentBillValue);
            String totalBillKey = billingInfo.optJSONObject("total_bill").optString(IntentKeys.key);
            String totalBillValue = billingInfo.optJSONObject("total_bill").optString(IntentKeys.value);
            entry.totalBill = new KeyValuePair(totalBillKey, totalBillValue);
            summary.items.add(entry);
        }
    }

    // Decodes the JSON key name stored in encodedKey
    private static String decodeKeyName() {
        // Builds six bytes. The first is the fixed starting value, and each later byte is the
        // previous one plus the next encodedKey byte, read from index 4 onward, minus 2, wrapped
        // by the byte cast.
        int code = 109;
        byte[] raw = BillRepository.encodedKey;
        int index = 3;
        byte[] decoded = new byte[6];
        int i = 0;
        while (true) {
            int idx = index;
            index = idx + 1;
            decoded[i] = (byte) code;
            if (i == 5) break;
            i++;
            byte off = raw[index];
            opIndex = (opState + 5) % 128;
            code = off + code - 2;
        }
        // The constructor with a zero high byte turns each decoded byte into one character.
        return new String(decoded, 0);
    }
}
