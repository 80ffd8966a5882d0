/*
 * Whenever the checked button changes, stores its position among the owner's radioGroup children
 * in the owner's unusedCounterB field.
 */
package app.ui;

import android.widget.RadioGroup;

final class CheckedIndexListener implements RadioGroup.OnCheckedChangeListener
{
    private AccountFormActivity owner;
    
    CheckedIndexListener(final AccountFormActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        this.owner.unusedCounterB = this.owner.radioGroup.indexOfChild(this.owner.findViewById(n));
    }
}
