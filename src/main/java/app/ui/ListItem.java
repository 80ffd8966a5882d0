/*
 * Public mutable data holder. Every value, prices and quotas included, is kept as a String, and
 * channels starts empty rather than null.
 */
package app.ui;

import java.util.ArrayList;

/**
 * One menu or package item (a stored menu entry, or a promo taken as a package).
 * The same fields appear elsewhere under other names: title/packageName = name, tag/type = href,
 * desc/detail = description, price/amount = tariff, subtitle = quota, code/packageCode/vasCode =
 * packageId, label = value.
 */
public final class ListItem {
	public String id;
	public String packageId;
	public String href;
	public String name;
	public String description;
	public String tariff;
	public String quota;
	public String paymentStatus;
	public String imageId;
	public String value;
	/** "1" marks a new item (the blue dot). */
	public String suffix;
	/** The payment channel codes this item can be paid by (empty: the default channel only). */
	public ArrayList<String> channels = new ArrayList<String>();
}
