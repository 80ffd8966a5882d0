/*
 * Relays change and invalidation notices from a watched data set to the owning CalendarContainer's
 * adapter, so that adapter's own observers are told in turn.
 */
package app.ui;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver {
    final CalendarContainer owner;

    AdapterObserver(CalendarContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        this.owner.adapter.notifyDataSetInvalidated();
    }
}
