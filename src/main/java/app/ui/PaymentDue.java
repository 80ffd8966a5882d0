/*
 * Plain string holder for one payment due entry's display fields.
 */
package app.ui;

public final class PaymentDue {
	public String status;
	public String key;
	public String color;
	public String date;
	public String remainingDays;
}
