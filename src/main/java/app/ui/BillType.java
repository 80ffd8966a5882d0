/*
 * Plain data holder for one bill type and its register, resend and unregister codes.
 */
package app.ui;

/**
 * A bill type of the profile (type_bill) with its register/resend/unregister codes.
 */
public final class BillType {
	public String name;
	public String code;
	public String reg;
	public String resend;
	public String unreg;
	public int status;
}
