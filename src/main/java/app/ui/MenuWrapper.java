package app.ui;

import android.view.Menu;

/** A menu of the app's own menu classes, usable where a framework Menu is expected. */
public interface MenuWrapper extends Menu {
}
