/*
 * Handles the buttons of a message dialog shown by NotificationActivity2. When the tab screen is
 * not running, opening a page relaunches Main with the page id and message. Otherwise it navigates
 * the live MainTabActivity directly. Both paths, and the close button, then dismiss the dialog.
 */
package app.ui;

import android.content.Intent;

import com.talvarel.bima.tablet.Main;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

public final class PageClickListener implements ViewPagerEx.OnMessageDialogListener {
    private NotificationActivity2 activity;

    PageClickListener(NotificationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpenPage(String message, String activityName) {
        // The relaunch sends the page id and message as extras and uses NotificationActivity2's
        // class name as the intent action.
        if (!PaymentSessionHelper.isActivityRunning(this.activity, MainTabActivity.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(this.activity, Main.class);
            intent.setAction(NotificationActivity2.class.getName());
            intent.putExtra("page_id", activityName);
            intent.putExtra("message", message);
            intent.setFlags(343932928);
            this.activity.startActivity(intent);
        } else {
            try {
                // Page id "3" opens ContactRouterActivity and any other id opens AppManager. A
                // NullPointerException from this block, such as one from a null id, is only
                // logged.
                if (activityName.equals("3")) {
                    MainTabActivity.getInstance().navigateTo(ContactRouterActivity.class.getName());
                } else {
                    MainTabActivity.getInstance().navigateTo(AppManager.class.getName());
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        this.activity.dismissDialog();
    }

    @Override
    public final void onClose() {
        this.activity.dismissDialog();
    }
}
