/*
 * On click, shows a NavigationHelper dialog listing the owner's optionNames and hands the chosen
 * entry to an OptionClickListener.
 */
package app.ui;

import android.view.View;

final class ClickListener2 implements View.OnClickListener {
    final AccountFormActivity owner;

    ClickListener2(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 14, this.owner.optionNames, new OptionClickListener(this));
    }
}
