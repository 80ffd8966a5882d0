package app.ui;

import android.content.Intent;

import com.talvarel.bima.tablet.Main;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

public final class PageClickListener implements ViewPagerEx.aux {
    private NotificationPopupActivity activity;

    PageClickListener(NotificationPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ˋ(String message, String activityName) {
        if (!AppUtils.isActivityRunning(this.activity, "com.talvarel.bima.tablet.HomePage")) {
            Intent intent = new Intent();
            intent.setClass(this.activity, Main.class);
            intent.setAction(NotificationPopupActivity.class.getName());
            intent.putExtra("page_id", activityName);
            intent.putExtra("message", message);
            intent.setFlags(343932928);
            this.activity.startActivity(intent);
        } else {
            try {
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
    public final void ˎ() {
        this.activity.dismissDialog();
    }
}
