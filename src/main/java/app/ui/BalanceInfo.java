/*
 * Plain data holder for the subscriber's call plan as the server returns it; eligibleCallPlans
 * starts empty rather than null.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The subscriber's call plan (callplan/view): the current plan and the plans it may change to.
 */
public final class BalanceInfo {
    public String key;
    public String currentCallPlan;
    public String confirmMsg;
    public String currentDesc;
    public String activeDate;
    public ArrayList<KeyValuePair> eligibleCallPlans = new ArrayList<KeyValuePair>();
}
