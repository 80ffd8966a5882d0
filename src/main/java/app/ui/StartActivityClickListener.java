/*
 * On click, asks the static NavigationHelper.activity, which must implement NavigationHost, to
 * navigate to AnimHost under its own class name, then clears the forceCustomOk flag.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class StartActivityClickListener implements DialogInterface.OnClickListener {
    private NavigationHelper controller;

    StartActivityClickListener(NavigationHelper navigationHelper) {
        this.controller = navigationHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(NavigationHelper.activity, AnimHost.class);
        ((NavigationHost) NavigationHelper.activity).navigate(NavigationHelper.activity.getClass().getName(), intent);
        NavigationHelper.forceCustomOk = false;
    }
}
