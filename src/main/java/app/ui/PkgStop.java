/*
 * Public fields only, with no behaviour; other classes fill and read them.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A package the subscriber can stop, with its detail rows.
 */
public final class PkgStop {
	public String name;
	public String pkgId;
	public int btnStop;
	public ArrayList<KeyValuePair> details;
}
