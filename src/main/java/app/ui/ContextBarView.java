/*
 * Shows an action mode's title and subtitle stacked vertically, or a custom view instead. The
 * subtitle is visible only when it has text and no custom view is set, and both setSubtitle and
 * setCustomView apply that rule. closeMode clears all three through the same setters.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar an action mode shows in: its title and subtitle, or a custom view in their place.
 */
public class ContextBarView extends LinearLayout {
    CharSequence title;
    CharSequence subtitle;
    /** The title may be left out when the bar is short of room. */
    boolean titleOptional;
    private final TextView titleView;
    private final TextView subtitleView;
    private View customView;

    public ContextBarView(Context context) {
        this(context, null);
    }

    public ContextBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
        // Hidden from the start, since no subtitle is set yet.
        subtitleView.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) || customView != null ? GONE : VISIBLE);
    }

    public void setTitleOptional(boolean titleOptional) {
        // A relayout is requested only when the flag actually changes.
        if (titleOptional != this.titleOptional) {
            requestLayout();
        }
        this.titleOptional = titleOptional;
    }

    /** A custom view replaces the title and subtitle; null brings them back. */
    public void setCustomView(View view) {
        // The previous custom view is detached first, so at most one is ever attached.
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view != null) {
            addView(view);
        }
        titleView.setVisibility(view != null ? GONE : VISIBLE);
        subtitleView.setVisibility(view != null || TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    /** Ends the mode shown: the custom view, title and subtitle are cleared. */
    public void closeMode() {
        // The custom view is cleared first so the setters below see none; the title ends visible
        // but empty and the subtitle hidden.
        setCustomView(null);
        setTitle(null);
        setSubtitle(null);
    }
}
