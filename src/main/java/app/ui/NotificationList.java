/*
 * Binds NotificationItem rows to a swipe layout: the front face shows the message and the back
 * face holds a delete button. getView resets every part of a recycled row (expansion, swipe
 * offset, delete handler) from the item at its position and from selectedIndex. The owner sets
 * selectedIndex and then refreshes the list. Deletion is only reported through itemListener; the
 * adapter itself never changes items.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of the swipe inbox: the front shows date, age and the message (short, or full when expanded),
 * the back holds the delete button, which reports its position to itemListener.
 */
public class NotificationList extends BaseAdapter {

	public interface ItemClickListener {
		void onItemClick(int position);
	}

	private Context context;
	private int language;
	public ArrayList<NotificationItem> items;
	/** Position of the expanded row, -1 for none. */
	public int selectedIndex = -1;
	public ItemClickListener itemListener;

	public NotificationList(Context context, ArrayList<NotificationItem> items, int language) {
		this.context = context;
		this.items = items;
		this.language = language;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given, so every view state below must be set on
		// each call, not only after inflation.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(com.talvarel.bima.tablet.R.layout.notification_swipe_row, parent, false);
		NotificationItem item = items.get(position);
		String age = "";
		try {
			// The date is parsed in the default time zone. A missing or malformed date, or any
			// failure while formatting, leaves the age blank but still shows the raw date text.
			// Example: a date two hours old passes 7,200,000 ms to formatDuration.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.date);
			age = PaymentSessionHelper.formatDuration(new Date().getTime() - date.getTime(), language);
		} catch (Exception e) {
		}
		((TextView) row.findViewById(R.id.notif_date)).setText(item.date);
		((TextView) row.findViewById(R.id.notif_age)).setText(age);
		TextView message = (TextView) row.findViewById(R.id.notif_message);
		TextView fullMessage = (TextView) row.findViewById(R.id.notif_full_message);
		// Both views get the same trimmed text; only their visibility differs.
		message.setText(item.message.trim());
		fullMessage.setText(item.message.trim());
		if (item.status == 1)
			message.setTextAppearance(context, R.style.notification_read);
		// Only the row at selectedIndex is expanded, so at most one row is open at a time; the
		// value -1 matches no row.
		boolean expanded = position == selectedIndex;
		message.setVisibility(expanded ? View.GONE : View.VISIBLE);
		fullMessage.setVisibility(expanded ? View.VISIBLE : View.GONE);
		((ImageView) row.findViewById(R.id.notif_arrow)).setImageResource(expanded ? R.drawable.notif_arrow_expanded : R.drawable.notif_arrow_collapsed);
		View front = row.findViewById(com.talvarel.bima.tablet.R.id.swipe_front);
		// A recycled row may still be swiped open, so the front is moved back and the back is
		// hidden to show the row closed.
		front.setTranslationX(0);
		row.findViewById(com.talvarel.bima.tablet.R.id.swipe_back).setVisibility(View.INVISIBLE);
		// A new listener is made on every bind and captures this call's position, so a reused view
		// reports the row it now shows.
		row.findViewById(com.talvarel.bima.tablet.R.id.swipe_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null)
					itemListener.onItemClick(position);
			}
		});
		return row;
	}
}
