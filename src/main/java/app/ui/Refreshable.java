/*
 * Declares one no-argument refresh callback for implementers to supply.
 */
package app.ui;

public interface Refreshable {

    public void refresh();
}
