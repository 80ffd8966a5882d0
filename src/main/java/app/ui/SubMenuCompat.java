/*
 * Combines the platform SubMenu interface with MenuWrapper, adding no members of its own.
 */
package app.ui;

import android.view.SubMenu;

public interface SubMenuCompat extends MenuWrapper, SubMenu {

}
