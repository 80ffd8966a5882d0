/*
 * Lets the user pick a day and fetch info for it, switching between two panels tracked by state: 0
 * shows the picker (landing_info1) and 1 shows the result (landing_info2). showInitialView fills
 * the picker from labels or the stored history module and sets selectedDate to today.
 * onDateSelected replaces it with a picked day, and requestDateInfo posts it with profile data
 * through RequestBuilder. onResponse fills the result panel, adding one quota_item row per
 * info_details entry, and sets state 1. Back from state 1 rebuilds the picker; otherwise it
 * finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateRequestActivity extends BaseBannerActivity implements ResponseCallback.ResponseCallbackListener, DateChangeListener {
	/**
	 * Request format: four-digit year, then month, then day, zero-padded, with no separators.
	 */
	private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Display format for date_text. showInitialView and onDateSelected set both strings from the
	 * same Date.
	 */
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * Null after a cleared selection, which makes requestDateInfo show the pick-a-date prompt
	 * instead of sending.
	 */
	String selectedDate;
	/**
	 * Grandparent activity, taken in onCreate.
	 */
	Activity parentActivity;

	/**
	 * 0 while the picker panel shows, 1 after a response has filled the result panel.
	 * onBackPressed reads it to choose between going back and finishing.
	 */
	private int state = 0;


	// Sends the selected date with the session data, or asks the user to pick a date first
	static void requestDateInfo(DateRequestActivity activity) {
		if (activity.selectedDate != null) {
			activity.showErrorDialog();
			// Called only for its effect; the returned instance is not kept.
			RequestBuilder.getInstance(activity);
			String date = activity.selectedDate;
			ProfileInfo session = ProfileDataProvider.getProfile();
			// Without a stored profile the method returns and nothing is sent.
			if (session == null) {
				return;
			}
			try {
				// params and RequestBuilder.requestJson are the same object, so every put below
				// fills one request body.
				JSONObject params = RequestBuilder.requestJson;
				// Keys and some values are built from RequestBuilder.keyBytes when the request is made.
				String key = RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[49], (byte) -RequestBuilder.keyBytes[32], (byte) RequestBuilder.keyBytes[16]);
				byte seed = (byte) RequestBuilder.keyBytes[16];
				params.put(key, RequestBuilder.unpackString(seed, (byte) (seed | 0x1a), (byte) RequestBuilder.keyBytes[24]));
				RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[49], (short) 33, (byte) RequestBuilder.keyBytes[49]), AppConfig.defaultLabel);
				RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) RequestBuilder.keyBytes[22], (byte) RequestBuilder.keyBytes[16], (byte) -RequestBuilder.keyBytes[18]), session.token);
				// The number is sent only in encoded form.
				RequestBuilder.requestJson.put(RequestBuilder.unpackString((byte) (RequestBuilder.keyBytes[22] + 1), (byte) (RequestBuilder.maskValue & 0x7e), (byte) RequestBuilder.keyBytes[0]),
						TextCodec.encode(session.msisdn, RequestBuilder.unpackString((byte) -RequestBuilder.keyBytes[11], (byte) -RequestBuilder.keyBytes[13], (byte) 69)));
				// lang and date_token are plain keys; date_token carries the yyyyMMdd string.
				RequestBuilder.requestJson.put("lang", session.language);
				RequestBuilder.requestJson.put("date_token", date);
				RequestBuilder.sendRequest(RequestTypes.TRIPLAY_INFO_TRIKEN_URL);
			} catch (JSONException e) {
				return;
			}
			return;
		}
		// The first text is chosen only when the language code is exactly "id"; any other code
		// gets the English text.
		String message = ConnectionState2.getLanguageCode().equals("id") ? "Anda belum memilih tanggal" : "You have not selected a date";
		// Dialog type 2 with no title and -1 in the drawable slot, the same call shape onProgress
		// and loadBackgroundFrames use for server messages.
		NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
	}

	public void settingActionsClick(View view) {
		// Both navigation handlers require the parent to implement NavigationHost and pass the
		// current class name along with the intent.
		Intent intent = new Intent(this, LanguageSettingsFragment.class);
		((NavigationHost) this.getParent()).navigate(this.getClass().getName(), intent);
	}

	public void kontakActionClick(View view) {
		Intent intent = new Intent(this, ContactInfoActivity.class);
		((NavigationHost) this.getParent()).navigate(this.getClass().getName(), intent);
	}

	public void logoutActionClick(View view) {
		// Type 1 confirmation dialog with the launcher icon; LogoutClickListener is handed this
		// activity.
		NavigationHelper.getInstance(this.getParent()).showDialog(
				labels.getConfirmationLabel(),
				R.drawable.ic_launcher1,
				1,
				labels.getLogoutConfirmation(),
				new LogoutClickListener(this));
	}

	@Override
	public final void update() {
	}

	@Override
	public final ImageView getImageView() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_landing2);
		this.showInitialView();
		// getParent() is chained twice, so the activity must be nested two levels deep or this
		// line throws a NullPointerException.
		this.parentActivity = this.getParent().getParent();
	}

	private void showInitialView() {
		// Resets the date to today on every call, so going back from results discards an earlier
		// pick.
		this.state = 0;
		((LinearLayout) findViewById(R.id.landing_info1)).setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.landing_info2)).setVisibility(View.GONE);

		Date date = new Date();
		this.selectedDate = this.isoDateFormat.format(date);

		TextView dateText = (TextView) findViewById(R.id.date_text);
		dateText.setText(this.displayDateFormat.format(date));
		dateText.setOnClickListener(new ShowDialogClickListener(this));

		Button button = (Button) findViewById(R.id.see_button);
		button.setOnClickListener(new OwnerClickListener(this));
		// Label defaults, each replaced by the history module's matching string when that string
		// is non-empty.
		String defaultNotes = labels.getMaxDaysNote();
		String defaultTitle = labels.getSelectDatePrompt();
		String defaultButton = labels.getSearchLabel();
		String defaultHeader = labels.getTokenTransactionTitle();
		JSONObject module = ProfileDataProvider.getTriplayHistory();
		if (module != null) {
			// optString returns an empty string for a missing key, so an absent key and an empty
			// value both keep the label.
			defaultButton = module.optString("button").isEmpty() ? labels.getSearchLabel() : module.optString("button");
			defaultNotes = module.optString("notes").isEmpty() ? labels.getMaxDaysNote() : module.optString("notes");
			defaultTitle = module.optString("title").isEmpty() ? labels.getSelectDatePrompt() : module.optString("title");
			defaultHeader = module.optString("header_title").isEmpty() ? labels.getTokenTransactionTitle() : module.optString("header_title");
		}

		button.setText(defaultButton);

		((TextView) findViewById(R.id.header_title)).setText(defaultHeader);
		((TextView) findViewById(R.id.header_notes)).setText(defaultTitle);
		((TextView) findViewById(R.id.content_notes)).setText(defaultNotes.replace("\\n", "\n"));
		((TextView) findViewById(R.id.footer_notes)).setText(labels.getProfileLabel() + ".");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		if (this.state == 1) {
			this.showInitialView();
		} else {
			this.finish();
		}
	}

	@Override
	public final void onResponse(JSONObject response) {
		// Every response first dismisses the progress dialog. Without a data object nothing else
		// changes and state keeps its value.
		NavigationHelper.dismissProgress();
		JSONObject data = response.optJSONObject("data");
		if (data != null) {
			String title = data.optString("info_title");
			String notes = data.optString("info_notes");
			String contentNotes = data.optString("info_content");
			String amount = data.optString("info_amount");
			JSONArray details = data.optJSONArray("info_details");
			this.state = 1;
			LinearLayout info1 = (LinearLayout) findViewById(R.id.landing_info1);
			info1.setVisibility(View.GONE);
			LinearLayout info2 = (LinearLayout) findViewById(R.id.landing_info2);
			info2.setVisibility(View.VISIBLE);
			TextView t = (TextView) findViewById(R.id.header_title);
			t.setText(title);
			t = (TextView) findViewById(R.id.qr_code_notes);
			// Adds a colon only when the notes contain none: "Total" becomes "Total:", while
			// "Total:" or "A:B" stay as they are.
			t.setText(notes.lastIndexOf(":") >= 0 ? notes : notes.concat(":"));
			t = (TextView) findViewById(R.id.device_notes);
			t.setText(contentNotes);
			t = (TextView) findViewById(R.id.total_notes);
			t.setText(amount);
			LinearLayout insertPoint = (LinearLayout) findViewById(R.id.insert_point);
			// Old rows are cleared so a second response does not stack its rows on the first.
			insertPoint.removeAllViews();
			if (details != null) {
				try {
					LayoutInflater systemService = (LayoutInflater) getSystemService("layout_inflater");
					int count = details.length();
					for (int i = 0; i < count; i++) {
						JSONObject quota = details.getJSONObject(i);
						// Inflated with no parent, so the layout params on quota_item's root are
						// not applied.
						View inflatedQuota = systemService.inflate(R.layout.quota_item, null);
						t = (TextView) inflatedQuota.findViewById(R.id.label);
						t.setText(quota.optString("content"));
						t = (TextView) inflatedQuota.findViewById(R.id.value);
						// Amount shown after the currency label and one space.
						t.setText(labels.getCurrencyIdr() + " " + quota.optString("amount"));
						insertPoint.addView(inflatedQuota);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void onProgress(String msg, int state) {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(this.getParent()).showDialog(null, -1, 2, msg, null);
	}

	@Override
	public final void loadBackgroundFrames(String msg) {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(this.getParent()).showDialog(null, -1, 2, msg, null);
	}

	@Override
	public final void buildStandbyAnim() {
		NavigationHelper.dismissProgress();
	}

	@Override
	public final void stopAnims() {
		NavigationHelper.dismissProgress();
	}

	@Override
	public final void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
		// A null day clears selectedDate and leaves the shown text unchanged.
		this.selectedDate = calendarDay == null ? null : this.isoDateFormat.format(toDate(calendarDay));
		if (calendarDay != null) {
			TextView dateText = (TextView) findViewById(R.id.date_text);
			dateText.setText(this.displayDateFormat.format(toDate(calendarDay)));
		}
	}

	// Builds the day's calendar and date on first use and caches them in the day
	private static Date toDate(CalendarDay calendarDay) {
		// date holds calendar.getTime(); both are filled once and then reused on later calls.
		if (calendarDay.date == null) {
			if (calendarDay.calendar == null) {
				Calendar instance = Calendar.getInstance();
				CalendarHelper.Fields.copyDate(instance, instance);
				calendarDay.calendar = instance;
				Calendar calendar = calendarDay.calendar;
				// clear() zeroes every field, so the result is midnight of that day in the default
				// time zone.
				calendar.clear();
				// The month goes to Calendar.set unchanged, and Calendar counts months from 0.
				calendar.set(calendarDay.year, calendarDay.month, calendarDay.day);
				// Forces the calendar to compute its time now; the returned value is discarded.
				calendar.getTimeInMillis();
			}
			calendarDay.date = calendarDay.calendar.getTime();
		}
		return calendarDay.date;
	}

	/**
	 * Dialog holding only the calendar view; outer always refers to the enclosing activity.
	 */
	public final class DatePickerDialog extends Dialog {
		private DateRequestActivity outer;
		DateRequestActivity listener;

		public DatePickerDialog(Activity activity, DateRequestActivity listener) {
			super(activity);
			this.outer = DateRequestActivity.this;
			this.listener = listener;
		}

		@Override
		protected final void onCreate(Bundle savedInstance) {
			// Must come before setContentView, since window features cannot be requested once
			// content is set.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.calendar_view);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog takes the full width and
			// only the height the calendar needs.
			this.getWindow().setLayout(-1, -2);
			MaterialCalendarView calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
			calendarView.setOnDateChangedListener(new DateSelectListener(this));
		}
	}
}
