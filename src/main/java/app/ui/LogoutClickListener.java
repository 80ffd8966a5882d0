/*
 * Confirms logout from a dialog. For button value -1 it resets every app-wide singleton that
 * exists, then starts Main from the parent activity and finishes that parent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvarel.bima.tablet.Main;

final class LogoutClickListener implements android.content.DialogInterface.OnClickListener
{

    private DateRequestActivity host;

    LogoutClickListener(DateRequestActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        if(i == -1)
        {
            // Each singleton is null-checked because any of them may not have been created yet;
            // other button values leave all state untouched.
            if(AppManager.instance != null)
                AppManager.instance.reset();
            if(HistoryCache.instance != null)
                HistoryCache.instance.reset();
            if(ContactRouterActivity.instance != null)
                ContactRouterActivity.instance.reset();
            if(AppState.instance != null)
                AppState.instance.reset();
            if(PageCache.instance != null)
                PageCache.instance.reset();
            if(ContactCache.instance != null)
                ContactCache.instance.reset();
            // The intent is built on the parent but started from host, with the given flags set
            // before starting.
            Intent intent = new Intent(host.getParent(), Main.class);
            intent.setFlags(0x14000000);
            host.startActivity(intent);
            host.getParent().finish();
        }
    }
}
