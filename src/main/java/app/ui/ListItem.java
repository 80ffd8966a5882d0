package app.ui;

/**
 * One menu or package item (a stored menu entry, or a promo taken as a package).
 */
public final class ListItem {
	public String packageId;
	public String href;
	public String name;
	public String description;
	public String tariff;
	public String quota;
	public String paymentStatus;
}
