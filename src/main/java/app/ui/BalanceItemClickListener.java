/*
 * Follows the same route as the indie balance listener but without the isIndie extra: the tapped
 * view's Integer tag picks a row of owner.items, whose id and name go into a PaymentActivity
 * intent.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class BalanceItemClickListener implements View.OnClickListener
{
    private PackageDetailActivity owner;

    BalanceItemClickListener(PackageDetailActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        Integer position;
        position = (Integer)v.getTag();
        Intent intent = new Intent(owner, PaymentActivity.class);
        intent.putExtra("id", owner.items.get(position.intValue()).id);
        intent.putExtra("#package", owner.items.get(position.intValue()).name);
        intent.putExtra(IntentKeys.title, owner.items.get(position.intValue()).name);
        intent.putExtra("PKG_TYPE","balance");

        // The owner must be hosted in a parent that implements NavigationHost, or this cast fails.
        NavigationHost nav = (NavigationHost)owner.getParent();

        String className = owner.getClass().getName();
        nav.navigate(className, intent);

    }
}
