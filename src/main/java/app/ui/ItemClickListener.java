/*
 * Records each selected notification's numeric id in the owning NotificationActivity, so onPause
 * can report the ids.
 */
package app.ui;

import android.util.Log;

final class ItemClickListener implements SelectableListView.OnItemSelectListener
{
    private NotificationActivity owner;

    ItemClickListener(NotificationActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onItemSelect(int index)
    {
        String tag = "clickListener index "+ index;
        if (AppConfig.animationsEnabled)
        {
            Log.i(getClass().getName().toString(), String.valueOf(tag));
        }
        NotificationItem selectedItem = NotificationActivity.items.get(index);
        // Ids are parsed from strings into a set, so repeated selections count once; a non-numeric
        // id throws NumberFormatException.
        this.owner.selectedIds.add(Integer.parseInt(selectedItem.id));
    }
}
