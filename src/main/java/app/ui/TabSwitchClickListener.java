/*
 * On the positive button, closes the current feedback session and switches the owner activity's
 * tab host to the stored tab index. The session is closed by submitting a ResultCallback, ending
 * the request with the FeedbackActivity's token, key and id, and finishing that activity. A tab
 * whose title matches the string checked below goes through MainTabActivity.selectTab. Any other
 * tab is switched directly, and the shared caches are reset.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

final class TabSwitchClickListener implements DialogInterface.OnClickListener {
    private DialogOwner target;

    TabSwitchClickListener(DialogOwner owner) {
        this.target = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Other buttons do nothing in this listener.
        if (which == -1) {
            FeedbackActivity instance = FeedbackActivity.getInstance();
            WebchatClient.submit(new ResultCallback(instance, 1, "", ""));
            WebchatClient.endRequest(instance.requestToken, instance.requestKey, instance.requestId);
            FeedbackActivity.getInstance().finish();
            try {
                // Reads the tab title from its tab_item_title TextView; a missing view or a wrong
                // view type throws and ends in the catch block.
                if (((TextView) this.target.activity.tabHost.getTabWidget().getChildTabViewAt(this.target.tabIndex).findViewById(R.id.tab_item_title)).getText().toString().equals("Planet3")) {
                    MainTabActivity.selectTab(this.target.activity, this.target.tabIndex);
                } else {
                    this.target.activity.tabHost.setCurrentTab(this.target.tabIndex);
                    // Clears BillRepository's loaded flag, then resets each cache singleton that
                    // exists; null instances are skipped.
                    BillRepository.getInstance(this.target.activity.getApplicationContext()).loaded = false;
                    if (AppManager.instance != null) {
                        AppManager.instance.reset();
                    }
                    if (HistoryCache.instance != null) {
                        HistoryCache.instance.reset();
                    }
                    if (AppState.instance != null) {
                        AppState.instance.reset();
                    }
                    if (PageCache.instance != null) {
                        PageCache.instance.reset();
                    }
                    if (ContactCache.instance != null) {
                        ContactCache.instance.reset();
                    }
                }
            } catch (Exception e) {
                // The fallback repeats the direct-switch path, so a failed title lookup still
                // changes the tab and resets the caches.
                e.printStackTrace();
                this.target.activity.tabHost.setCurrentTab(this.target.tabIndex);
                BillRepository.getInstance(this.target.activity.getApplicationContext()).loaded = false;
                if (AppManager.instance != null) {
                    AppManager.instance.reset();
                }
                if (HistoryCache.instance != null) {
                    HistoryCache.instance.reset();
                }
                if (AppState.instance != null) {
                    AppState.instance.reset();
                }
                if (PageCache.instance != null) {
                    PageCache.instance.reset();
                }
                if (ContactCache.instance != null) {
                    ContactCache.instance.reset();
                }
            }
        }
    }
}
