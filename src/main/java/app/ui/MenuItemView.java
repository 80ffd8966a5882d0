/*
 * A text row that mirrors one menu item: initialize copies the title, enabled state and
 * visibility, and also the icon when forceShowIcon is set.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A list row showing one menu item's title, enabled state and visibility. */
public class MenuItemView extends TextView implements MenuView.ItemView {
    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean forceShowIcon;

    /** Shows each item's icon left of its title. */
    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    @Override
    public void initialize(MenuItemImpl item) {
        setText(item.getTitle());
        // The flag is read only here, so it must be set before initialize; rows already filled
        // keep their icon state.
        setCompoundDrawablesWithIntrinsicBounds(forceShowIcon ? item.getIcon() : null, null, null, null);
        setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? VISIBLE : GONE);
    }
}
