/*
 * On the dialog's positive button, ends the running chat session, closes ChatActivity2 and
 * switches MainTabActivity to the tab recorded in the DialogOwner. A tab titled "Planet3" is
 * opened through MainTabActivity.selectTab. Any other tab is set directly, and the bill
 * repository's loaded flag and the cached singletons are reset.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

final class TabSelectListener implements DialogInterface.OnClickListener
{
private DialogOwner tabHost;
    TabSelectListener(final DialogOwner tabHost) {
        this.tabHost = tabHost;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        if (n == -1) {
        	final ChatActivity2 chatActivity = ChatActivity2.getInstance();
            WebchatClient.getInstance(new SessionCallback(chatActivity, 1));
       
            WebchatClient.endRequest(chatActivity.userNumber, chatActivity.userName,
            		chatActivity.sessionId);
            final ChatActivity2 instance = ChatActivity2.getInstance();
            instance.finish();
            int i = 0;
            try {
            	
            	final MainTabActivity tapActivity = this.tabHost.activity;
            	final TabWidget tabWidget = tapActivity.tabHost.getTabWidget();
            	i = this.tabHost.tabIndex ;
            	// getChildTabViewAt returns null for an index with no tab, which makes the next
            	// lines throw and sends control to the catch.
            	final View tabView = tabWidget.getChildTabViewAt(i);
            	final TextView textView = (TextView)tabView.findViewById(R.id.tab_item_title);
                // The check uses the displayed title text, so it depends on the tab layout's
                // R.id.tab_item_title view.
                if (textView.getText().toString().equals("Planet3")) {
                    MainTabActivity.selectTab(this.tabHost.activity, this.tabHost.tabIndex);
                }
                else {
                	final TabHost mTabHost=tapActivity.tabHost;
                    mTabHost.setCurrentTab(this.tabHost.tabIndex);
                    // loaded is cleared, and each cache singleton that exists is reset; absent
                    // ones are skipped.
                    final BillRepository instance2 = BillRepository.getInstance(this.tabHost.activity.getApplicationContext());
                    instance2.loaded = false;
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
            catch (Exception ex) {
                // The catch does the plain tab switch and the same resets, so the user still
                // reaches the tab. If the exception came partway through the else branch, the
                // steps already done run a second time.
                ex.printStackTrace();
            	final MainTabActivity activity2 = this.tabHost.activity;
                activity2.tabHost.setCurrentTab(this.tabHost.tabIndex);
                final BillRepository instance3 = BillRepository.getInstance(this.tabHost.activity.getApplicationContext());
                instance3.loaded = false;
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
