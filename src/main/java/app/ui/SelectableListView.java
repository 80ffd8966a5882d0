/*
 * A LinearLayout that inflates the selectable_list layout, fills itself with it, and exposes its
 * inner list container. It holds a list of NotificationItem data, set through setListItems, and a
 * selection listener, set through setClickListener; within this class both are only stored.
 * selectedIndex starts at -1. ItemViewHolder groups the text and image views of one row.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;
import java.util.List;

public class SelectableListView extends LinearLayout {
    OnItemSelectListener listener;
    public LinearLayout listContainer;
    public List<NotificationItem> listItems;
    public ArrayList items = new ArrayList();
    /**
     * Starts at -1, an index outside any list.
     */
    int selectedIndex = -1;
    public Context context;
    public LayoutInflater inflater;
    private LinearLayout rootView;

    public interface OnItemSelectListener {
        void onItemSelect(int i);
    }

    public SelectableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE name.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.rootView = (LinearLayout) this.inflater.inflate(R.layout.selectable_list, (ViewGroup) null);
        // Inflated without a parent, so the layout's own root params are not applied; the root is
        // added here filling this view (-1 is MATCH_PARENT) in both directions.
        addView(this.rootView, new LinearLayout.LayoutParams(-1, -1));
        this.listContainer = (LinearLayout) this.rootView.findViewById(R.id.selectable_list_container);
        this.listItems = new ArrayList();
    }

    public void setListItems(List<NotificationItem> items) {
        // Stores the given list reference itself, replacing the empty list made by the
        // constructor.
        this.listItems = items;
    }

    public void setClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public final class ItemViewHolder {
        public TextView titleView;
        /**
         * Captures the enclosing list view, so a holder can only be created from a
         * SelectableListView instance.
         */
        private SelectableListView parent = SelectableListView.this;
        public TextView summaryView;
        public TextView extraView;
        public ImageView iconView;
        public TextView valueView;

        public ItemViewHolder() {
        }
    }
}
