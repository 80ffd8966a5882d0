/*
 * Plain data holder for one APN entry's fields, as they are written to the carriers table.
 */
package app.ui;

/**
 * One APN entry of the telephony carriers table, as PaymentSessionHelper.configureCarrier fills it.
 */
public final class CarrierInfo {
    public String name;
    public String apn;
    public String apnType;
    public String apnProtocol;
    public String mcc;
    public String mnc;
    /** Radio bearer of the APN ("1" = GPRS). */
    public String networkType;
}
