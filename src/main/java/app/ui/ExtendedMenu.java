/*
 * Marker interface that adds no members to the platform Menu type.
 */
package app.ui;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
