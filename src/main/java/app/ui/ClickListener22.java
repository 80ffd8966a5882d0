/*
 * On click, shows a NavigationHelper dialog listing the owner's optionNames and hands the chosen
 * entry to a SpinnerSelectListener.
 */
package app.ui;

import android.view.View;

final class ClickListener22 implements View.OnClickListener {
    final AccountFormActivity owner;

    ClickListener22(AccountFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NavigationHelper.getInstance(this.owner.getParent()).showDialog(null, -1, 14, this.owner.optionNames, new SpinnerSelectListener(this));
    }
}
