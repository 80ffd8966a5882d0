package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
        if (contentLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.GONE);
            headerView.setBackgroundResource(2131623957);
            arrowIcon.setImageResource(2130837594);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            headerView.setBackgroundResource(2131624029);
            arrowIcon.setImageResource(2130837595);
        }
    }
}
