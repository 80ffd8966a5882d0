/*
 * A Spinner that builds its own drop-down list object in the constructor. The list's item listener
 * gets both the list and this spinner, so a picked row can update the spinner's selection.
 */
package app.ui;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.Spinner;

/** A spinner whose drop-down list is a SwipeBehavior popup (popup); ItemViewHolder opens it on a tap. */
class DropDownPopup extends Spinner {
    DropDownListener popup;

    DropDownPopup(Context context) {
        super(context);
        popup = new DropDownListener(context);
    }

    /** The drop-down list: a picked row becomes the spinner's selection (ListItemClickListener). */
    class DropDownListener extends SwipeBehavior {
        /**
         * Gives code holding only the list a direct way back to its spinner.
         */
        final DropDownPopup popup = DropDownPopup.this;
        ListAdapter adapter;

        DropDownListener(Context context) {
            super(context, null, 0, 0);
            setOnItemClickListener(new ListItemClickListener(this, DropDownPopup.this));
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            super.setAdapter(adapter);
            // Stored after the super call, so the list's own copy always matches the adapter it
            // shows.
            this.adapter = adapter;
        }
    }
}
