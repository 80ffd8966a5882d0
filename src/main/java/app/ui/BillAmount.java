/*
 * Plain holder of a bill amount's value, name and kind strings.
 */
package app.ui;

public final class BillAmount {
	public String value;
	public String name;
	public String kind;
}
