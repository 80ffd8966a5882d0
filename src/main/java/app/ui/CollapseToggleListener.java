/*
 * Toggles a collapsible section of a PaymentStepActivity when its header is clicked. The header
 * colour and the arrow icon are kept in step with whether the content is shown.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.talvarel.bima.tablet.R;

final class CollapseToggleListener implements View.OnClickListener {
    private PaymentStepActivity parentActivity;
    private LinearLayout contentLayout;
    private View headerView;
    private ImageView arrowIcon;

    CollapseToggleListener(PaymentStepActivity activity, LinearLayout contentLayout, View headerView, ImageView arrowIcon) {
        this.parentActivity = activity;
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE counts as expanded, so a section left INVISIBLE or GONE expands on the next
        // click.
        if (contentLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.GONE);
            headerView.setBackgroundResource(R.color.row_header_collapsed);
            arrowIcon.setImageResource(R.drawable.notif_arrow_collapsed);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            headerView.setBackgroundResource(R.color.notification_header);
            arrowIcon.setImageResource(R.drawable.notif_arrow_expanded);
        }
    }
}
