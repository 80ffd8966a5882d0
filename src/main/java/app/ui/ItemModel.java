/*
 * Plain data holder: the raw strings for the account and its amounts, plus KeyValuePair entries
 * holding the labelled values shown for the bill lines.
 */
package app.ui;

/**
 * One account's outstanding amounts in the billing info, with the labelled values shown for it.
 */
public final class ItemModel {
    public String accountNumber;
    public String accountId;
    public String lastBillOutstanding;
    public String totalOutstanding;
    public String accountType;
    public String currentBill;
    public KeyValuePair lastBill;
    public KeyValuePair overPay;
    public KeyValuePair currentBillPair;
    public KeyValuePair totalBill;
}
