/*
 * Opens the payment screen for a tapped balance row flagged as indie: the row index comes from the
 * clicked view's tag, the row's id and name fill the intent, and the parent activity performs the
 * navigation.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class BalanceIndieClickListener implements View.OnClickListener
{
    private PackageDetailActivity owner;

    BalanceIndieClickListener(PackageDetailActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        Integer position;
        // The tag must be an Integer index into owner.items.
        position = (Integer)v.getTag();
        Intent intent = new Intent(owner, PaymentActivity.class);
        intent.putExtra("id", owner.items.get(position.intValue()).id);
        intent.putExtra("#package", owner.items.get(position.intValue()).name);
        intent.putExtra(IntentKeys.title, owner.items.get(position.intValue()).name);
        intent.putExtra("PKG_TYPE","balance");
        intent.putExtra("isIndie", true);

        NavigationHost nav = (NavigationHost)owner.getParent();

        String className = owner.getClass().getName();

        nav.navigate(className, intent);
    }
}
