/*
 * Inbox screen that loads notifications, shows them in a swipe list whose rows expand on click,
 * and reports which ones were opened. onCreate sets the swipe offset, fills the header labels,
 * starts the INBOX timers and sends the inbox request with responseCallback. The static items
 * list, the adapter and notificationIds are shared with the callbacks and the click router, which
 * call back into the static helpers here. onPause counts unread items into the profile's
 * notification counter and sends the clicked ids as read.
 */
package app.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationListActivity extends BaseBannerActivity
{
	private TextView titleView;
	private TextView summaryView;

	private ImageView bannerImage;
	private NotificationData notificationCounter;
	
	/**
	 * Created in showNotifications; null until then, which onPause checks before updating the
	 * counter.
	 */
	NotificationList adapter;
	/**
	 * Static, so callbacks and this activity share one list; the positions passed to the helpers
	 * index into it.
	 */
	public static ArrayList<NotificationItem> items;
	/**
	 * Ids of notifications clicked on this screen; the set drops repeats, so each id appears once
	 * in the read report.
	 */
	HashSet<Integer> notificationIds = new HashSet<>();
	
	ListRequestCallback requestCallback = new ListRequestCallback(this);
	ItemClickRouter adapterListener = new ItemClickRouter(this);
	AdapterHolder swipeList;
	private SyncRequestCallback responseCallback = new SyncRequestCallback(this);

	/**
	 * The dialog is shown through the parent activity's DialogHelper, so getParent() supplies the
	 * host.
	 */
	static void showMessageDialog(NotificationListActivity activity, String message)
	{
		DialogHelper.from(activity.getParent()).showMessage(null, -1, 2, message, null);
	}

	static void toggleNotification(NotificationListActivity activity, int position)
	{
		String log = "click pos=" + position;
		if (AppConfig.animationsEnabled)
		{
			Log.i(activity.getClass().getName().toString(), String.valueOf(log));
		}
		// The visible child is found by subtracting getFirstVisiblePosition; a row scrolled off
		// screen gives null, and then only the bookkeeping at the end runs.
		View row = activity.swipeList.getChildAt(position - activity.swipeList.getFirstVisiblePosition());
		if (row != null)
		{
			TextView messageView = (TextView) row.findViewById(R.id.notif_message);
			TextView fullMessageView = (TextView) row.findViewById(R.id.notif_full_message);
			ImageView arrowView = (ImageView) row.findViewById(R.id.notif_arrow);
			// expand the clicked message and collapse the one expanded before
			if (messageView.getVisibility() == View.VISIBLE)
			{
				if (AppConfig.animationsEnabled)
				{
					Log.i(activity.getClass().getName().toString(),
							String.valueOf("h.tvMessage.getVisibility() == View.VISIBLE"));
				}
				messageView.setVisibility(View.GONE);
				// The short message gets the read style even while it is hidden, so it looks read
				// when shown again.
				messageView.setTextAppearance(activity, R.style.notification_read);
				fullMessageView.setVisibility(View.VISIBLE);
				arrowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.notif_arrow_expanded));
				// Only a different, previously selected row is collapsed, and -1 means none was
				// selected yet. Example: selected 2, click 5 with first visible 3 asks for child 2
				// - 3 = -1, which getChildAt returns as null, so that row is left alone.
				if (activity.adapter.selectedIndex != -1 && activity.adapter.selectedIndex != position)
				{
					if (AppConfig.animationsEnabled)
					{
						Log.i(activity.getClass().getName().toString(), String.valueOf("cIndex != -1 && cIndex != position"));
					}
					View previousRow = activity.swipeList.getChildAt(activity.adapter.selectedIndex - activity.swipeList.getFirstVisiblePosition());
					if (previousRow != null)
					{
						TextView previousMessageView = (TextView) previousRow.findViewById(R.id.notif_message);
						TextView previousFullMessageView = (TextView) previousRow.findViewById(R.id.notif_full_message);
						ImageView previousArrowView = (ImageView) previousRow.findViewById(R.id.notif_arrow);
						previousMessageView.setVisibility(View.VISIBLE);
						previousFullMessageView.setVisibility(View.GONE);
						previousArrowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.notif_arrow_collapsed));
					}
				}
			}
			else if (messageView.getVisibility() == View.GONE)
			{
				if (AppConfig.animationsEnabled)
				{
					Log.i(activity.getClass().getName().toString(), String.valueOf("h.tvMessage.getVisibility() == View.GONE"));
				}
				// Clicking an already expanded row collapses it again; selectedIndex still becomes
				// this position below.
				messageView.setVisibility(View.VISIBLE);
				fullMessageView.setVisibility(View.GONE);
				arrowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.notif_arrow_collapsed));
			}
		}
		// Runs whether or not the row was visible; the id string must parse as an int, otherwise
		// parseInt throws NumberFormatException out of the click.
		activity.adapter.selectedIndex = position;
		activity.notificationIds.add(Integer.parseInt(items.get(position).id));
	}

	/**
	 * Builds the adapter from the static items in the current language and wires the swipe logger
	 * and the item click router; items must already be filled.
	 */
	static void showNotifications(NotificationListActivity activity)
	{
		ArrayList<NotificationItem> list = items;
		ConnectionState2.init(activity);
		int language = ConnectionState2.getLanguage();
		activity.adapter = new NotificationList(activity, list, language);
		activity.swipeList.setSwipeListViewListener(new SwipeEventLogger(activity));
		activity.adapter.itemListener = activity.adapterListener;
		activity.swipeList.setAdapter(activity.adapter);
	}

	/**
	 * The delete request is sent and the item is removed right away without waiting for the reply;
	 * a JSONException only skips the request, and the item is still removed.
	 */
	static void deleteNotification(NotificationListActivity activity, int position)
	{
		// RequestBuilder is driven through static state: getInstance is called with the callback,
		// then requestJson is filled, then sendRequest runs, in that order.
		RequestBuilder.getInstance(activity.requestCallback);
		// The id is read before remove(position), which shifts later items down by one.
		String id = items.get(position).id;
		try
		{
			RequestBuilder.requestJson.put("id", id);
			RequestBuilder.sendRequest(RequestTypes.NOTIFICATION_DELETE_URL);
		}
		catch (JSONException e)
		{
		}
		items.remove(position);
		activity.adapter.notifyDataSetChanged();
	}

	/**
	 * Creates the banner on the first call as an imageSize square appended to backgroundLayout;
	 * later calls return the same view until update clears it.
	 */
	@Override
	public final ImageView getImageView()
	{
		if (bannerImage == null)
		{
			bannerImage = new ImageView(this);
			bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			bannerImage.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
			bannerImage.setDrawingCacheEnabled(false);
			backgroundLayout.addView(bannerImage);
		}
		return bannerImage;
	}

	/**
	 * Drops the banner's drawable and reference so the next getImageView builds a fresh one;
	 * removeAllViews also detaches it from the layout.
	 */
	@Override
	public final void update()
	{
		if (bannerImage != null)
		{
			bannerImage.setImageDrawable(null);
			bannerImage = null;
		}

		backgroundLayout.removeAllViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.notification_list);
		swipeList = (AdapterHolder) findViewById(R.id.notification_swipe_list);
		
		// Example: a 1200 px wide screen gives 1200 - 300 = 900 px of swipe offset, three quarters
		// of the width; integer division drops any remainder of width / 4.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int brand = width / 4;
		brand = width - brand;
		this.swipeList.setOffsetLeft(brand);
		// backgroundLayout must be bound here before getImageView can add the banner to it.
		backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		summaryView = (TextView) findViewById(R.id.package_text);
		titleView.setText(dialogFactory.getNotificationLabel() + ".");
		summaryView.setText(dialogFactory.getSummary() + ".");
		
		notificationCounter = ProfileDataProvider.getNotification();
		
		// Start times are written before the request is sent, so the measured durations cover the
		// whole round trip.
		PerfLogger logger = PerfLogger.forModule("INBOX"); if (PerfLogger.enabled) logger.totalLoadTime = System.currentTimeMillis();
		logger = PerfLogger.forModule("INBOX"); if (PerfLogger.enabled) logger.durations.put("API GET NOTIFICATION", System.currentTimeMillis());
		
		showErrorDialog();
		// Same static RequestBuilder sequence as deleteNotification, here with responseCallback
		// and no request fields.
		RequestBuilder.getInstance(responseCallback);
		RequestBuilder.sendRequest(RequestTypes.NOTIFICATION_INBOX_URL);
		
		RelativeLayout header = (RelativeLayout) findViewById(R.id.top_layout);
		header.setBackgroundResource(R.color.notification_header);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();
		// The banner slides up from a fifth of the screen height to its resting place; it exists
		// only if getImageView ran after the last update.
		if (bannerImage != null)
		{
			PropertyAnimator animator = PropertyAnimator.ofFloat(bannerImage, "translationY", screenHeight / 5, 0f);
			animator.setInterpolator(interpolator);
			animator.start();
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// The banner is released on every pause, so onResume finds it null unless something
		// rebuilt it in between.
		this.update();
		int unread = 0;
		
		// count the notifications that are still unread
		try
		{
			// Example: statuses 0, 1, 0 give unread 2; if adapter is still null while the list
			// reports rows, the resulting exception is caught and printed, leaving unread at 0.
			for (int i = 0; i < this.swipeList.getCount(); i++)
			{
				if (adapter.items.get(i).status == 0) unread++;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// If notificationCounter is null, the exception is printed and the count is left
			// unchanged; so is it before the inbox reply has built the adapter.
			if (adapter != null) notificationCounter.count = unread;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// report the notifications opened on this screen
		if (notificationIds != null && notificationIds.size() > 0)
		{
			JSONArray array = new JSONArray();
			Iterator<Integer> iterator = notificationIds.iterator();
			// The loop header appends each id to the array; the body is empty.
			for (; iterator.hasNext(); array.put(iterator.next()))
			{
			}
			
			// No callback is passed, so nothing here handles the reply to the read report.
			RequestBuilder.getInstance((ResponseHandler.Callback) null);
			try
			{
				// A JSONException only skips the report; notificationIds is not cleared here, so a
				// later pause sends the same ids again.
				RequestBuilder.requestJson.put("notification_id", array);
				RequestBuilder.sendRequest(RequestTypes.NOTIFICATION_READ_URL);
			}
			catch (JSONException e)
			{
			}
		}
	}
}
