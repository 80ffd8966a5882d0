/*
 * Groups the row types of profile sections and bills, with a builder that turns rows holding
 * percentages into a ChartView.
 */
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

	/** Builds the chart of a list of rows whose values are percentages, one colour a row. */
	public static final class ChartBuilder {
		private final android.content.Context context;
		private final ArrayList<KeyValue> items;
		private final int[] colors;

		public ChartBuilder(android.content.Context context, ArrayList<KeyValue> items, int[] colors) {
			this.context = context;
			this.items = items;
			this.colors = colors;
		}

		public ChartView build() {
			float[] shares = new float[items.size()];
			// One share per row, in row order, so the colours follow the rows.
			for (int i = 0; i < shares.length; i++) {
				try {
					// Keeps only digits and dots, so "45.5 %" gives 45.5; text with no digits
					// left, or with two dots, fails to parse and counts as 0.
					shares[i] = Float.parseFloat(items.get(i).value.replaceAll("[^0-9.]", ""));
				} catch (NumberFormatException e) {
					shares[i] = 0f;
				}
			}
			// Shares are not scaled to total 100; ChartView draws each one as a percent of the
			// circle.
			return new ChartView(context, shares, colors);
		}
	}
}
