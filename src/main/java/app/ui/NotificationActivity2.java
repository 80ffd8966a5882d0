/*
 * Activity that registers a NotificationReceiver for a fixed broadcast action when created, hands
 * it the message and page_id extras from its launching intent, and unregisters it when destroyed.
 * Back removes the top entry of dialogStack and finishes the activity once only one entry is left.
 */
package app.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class NotificationActivity2 extends Activity
{

	/** Receiver for the notification */
    private NotificationReceiver receiver;
    private IntentFilter intentFilter;
    
    private ArrayList dialogStack;

    public NotificationActivity2()
    {
    	dialogStack = new ArrayList();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

    	// The same dialogStack instance is passed in, so the receiver and dismissDialog work on
    	// one list.
    	receiver = new NotificationReceiver(this, dialogStack, new PageClickListener(this));
    	intentFilter = new IntentFilter("com.talvarel.bima.tablet.NOTIFICATION_RECEIVED");

        try{
            registerReceiver(receiver, intentFilter);
            if(AppConfig.animationsEnabled)
            	Log.i("Main".getClass().getName().toString(), String.valueOf("Register notification receiver"));
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
	    // The launching intent must carry an extras bundle; a missing message or page_id arrives
	    // as null.
	    receiver.handleNotification(getIntent().getExtras().getString("message")
	    		, getIntent().getExtras().getString("page_id"));
	}

	protected void onDestroy()
	{
	    super.onDestroy();

        try{
            unregisterReceiver(receiver);
            if(AppConfig.animationsEnabled)
            	Log.i("Main".getClass().getName().toString(), String.valueOf("Unregister notification receiver"));

        } catch (Exception e) {
            // receiver may not have been registered
        }

	}

    final void dismissDialog()
    {
    	if(AppConfig.animationsEnabled)
    		Log.i("Main".getClass().getName().toString(), String.valueOf("Dismiss single dialog : "));
    	
    	// With three entries, one Back press leaves two; with one entry or none, the activity
    	// closes.
    	if(dialogStack.size() > 1)
    	    dialogStack.remove(dialogStack.size() - 1);
    	else
        	finish();
    }

	@Override
	public void onBackPressed()
	{
	   dismissDialog();
	}

}
