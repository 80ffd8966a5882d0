/*
 * A data holder for one billing summary. Amounts and codes stay as the strings received, and items
 * starts empty rather than null.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The outstanding billing amounts (billing/info) and the payment they allow.
 */
public final class OutstandingSummary {
    public String total;
    public String min;
    public String max;
    public String paymentLevel;
    public String packageCode;
    public String packageName;
    public String trxType;
    public int btnBill;
    public ArrayList<ItemModel> items = new ArrayList<ItemModel>();
}
