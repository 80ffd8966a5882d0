/*
 * On a click, shows a dialog listing items through the NavigationHelper of the host's parent. It
 * hands over a DialogCallback that wraps this listener, so the callback can reach host, items and
 * extras.
 */
package app.ui;

import android.view.View;

import java.util.HashMap;

final class ChoiceClickListener3 implements View.OnClickListener {
    final PeriodLimitActivity host;
    final String[] items;
    final HashMap extras;

    ChoiceClickListener3(PeriodLimitActivity host, String[] items, HashMap extra) {
        this.host = host;
        this.items = items;
        this.extras = extra;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.getInstance(this.host.getParent()).showDialog(null, -1,
                14, this.items, new DialogCallback(this));
    }
}
