package app.ui;

/**
 * Plain holder of five strings; every field starts null.
 */
public final class PaymentDue {
	public String field1;
	public String field2;
	public String field3;
	public String field4;
	public String field5;
}
