/*
 * Two plain data holders with public fields: a free site, and the nested Invoice, whose tables are
 * lists of string arrays with header maps.
 */
package app.ui;

/**
 * A free site of the profile's freesite section.
 */
public final class Freesite {
	public String name;
	public String url;
	public String imageUrl;

	/** One invoice of a hybrid bill (hybrid/bill): its summary and its usage and top-up tables. */
	public static final class Invoice {
		public String key;
		public String periode;
		public String id;
		public String total;
		public java.util.ArrayList<String[]> summary;
		public java.util.HashMap<String, String> header;
		/**
		 * Headers for the second table, paired with rowsSecondary as header pairs with rows.
		 */
		public java.util.HashMap<String, String> headerSecondary;
		public java.util.ArrayList<String[]> rows;
		public java.util.ArrayList<String[]> rowsSecondary;
	}
}
