/*
 * Labelled list of key-value detail items, starting empty.
 */
package app.ui;

import java.util.ArrayList;

public final class Trims {
	public String label;
	public ArrayList<DetailItem.KeyValue> items = new ArrayList<>();
}
