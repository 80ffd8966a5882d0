package app.ui;

import java.util.ArrayList;

/**
 * Detail rows of the profile sections and bills.
 */
public final class DetailItem {

	/** A key/value row, with its optional properties. */
	public static final class KeyValue {
		public String key;
		public String value;
		public ArrayList<KeyValuePair> properties;

		public KeyValue(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	/** A key/value row shown in a colour. */
	public static final class ColoredValue {
		public String key;
		public String value;
		public String color;

		public ColoredValue(String key, String value, String color) {
			this.key = key;
			this.value = value;
			this.color = color;
		}
	}
}
