/*
 * Drives a bill screen that switches between a list of bill types, a shared-quota panel, an
 * invoice list and one invoice's details, recording which one is showing in state. onResume resets
 * the screen with buildStandbyAnim, then either opens one bill directly or lists all bills through
 * stopAnims, and tapping a bill row leads to selectBill. A share_quota bill is rendered at once
 * from ProfileDataProvider data. Any other bill is stored in selectedBill and requested from the
 * server with SelectBillCallback. The pay button's onClick submits the checked invoices of
 * selectedBill.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BillSelectionActivity extends BaseBannerActivity implements View.OnClickListener {
	/**
	 * Read without a null check by showInvoiceItems, so it must be assigned before that call; the
	 * first invoice's total fills the header row.
	 */
	ArrayList<Freesite.Invoice> items;
	/**
	 * Holds one of the State codes: LOADING after a reset, then ITEMS, INVOICE or QUOTA depending
	 * on the screen built.
	 */
	public int state;
	/**
	 * Recreated empty by buildStandbyAnim, filled in display order by showInvoiceItems and scanned
	 * by onClick, so buildStandbyAnim must run before the other two.
	 */
	private ArrayList<CheckBox> checkBoxes;
	private TextView headerView;
	private ImageView logoView;
	private String profileValue = "";
	Button payButton;
	private ArrayList<BillType> bills = null;
	/**
	 * Null after buildStandbyAnim until a bill other than share_quota is selected; onClick reads
	 * its code.
	 */
	BillType selectedBill = null;
	LinearLayout listContainer;
	TextView titleView;

	/** Screen states of this activity. */
	public static final class State {
		public static final int LOADING = 1;
		public static final int ITEMS = 2;
		public static final int INVOICE = 3;
		public static final int QUOTA = 4;
		/**
		 * Lists the four codes in order. values() returns a clone, so a caller changing the
		 * returned array leaves this one intact.
		 */
		private static final int[] VALUES = {1, 2, 3, 4};

		public static int[] values() {
			return VALUES.clone();
		}

		protected State() {
		}
	}

	/**
	 * Expects a non-null string; an empty one gives false.
	 */
	static boolean isNonEmpty(String str) {
		return str.length() > 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_selection);
		backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		listContainer = (LinearLayout) findViewById(R.id.bill_list);
		headerView = (TextView) findViewById(R.id.package_text);
		payButton = (Button) findViewById(R.id.pay_button);
		// The pay button shares this activity's onClick, which submits the checked invoices.
		payButton.setOnClickListener(this);
		payButton.setText(labels.getPayLabel());
	}

	/**
	 * Resets the screen to LOADING. It reloads bills, clears the list, the selection and the check
	 * boxes, reparses the profile value and hides the pay button. It adds no rows, so callers
	 * follow it with stopAnims or selectBill.
	 */
	public final void buildStandbyAnim() {
		state = State.LOADING;
		listContainer.removeAllViews();
		bills = ProfileDataProvider.getBillTypes();
		titleView.setText(labels.getBillTitle());
		headerView.setText(labels.getBillSummaryTitle());
		selectedBill = null;
		checkBoxes = new ArrayList<CheckBox>();
		String profileJson = ProfileDataProvider.findHrefJson("profile");
		try {
			// optString gives an empty string when the value key is absent; a parse failure is
			// only printed and keeps the previous profileValue.
			profileValue = new JSONObject(profileJson).optString("value");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		payButton.setVisibility(View.GONE);
		// refreshing is cleared here and set to true again when invoices or an invoice detail are
		// shown.
		BillRepository.getInstance(getApplicationContext()).refreshing = false;
		((RelativeLayout) findViewById(R.id.top_layout))
				.setBackgroundResource(R.color.bill_top_background);
		((LinearLayout) headerView.getParent()).invalidate();
	}

	/**
	 * Builds a header row carrying profileValue, then one row per bill in list order. Each row
	 * keeps its BillType as tag for BillItemClickListener. Needs bills loaded by buildStandbyAnim
	 * first.
	 */
	final void stopAnims() {
		listContainer.removeAllViews();
		View headerRow = getLayoutInflater().inflate(R.layout.bill_row, null);
		TextView labelView = (TextView) headerRow
				.findViewById(R.id.row_label);
		TextView valueView = (TextView) headerRow
				.findViewById(R.id.row_value);
		labelView.setText(labels.getBillLabel());
		valueView.setText(profileValue);
		((ImageView) headerRow.findViewById(R.id.row_icon))
				.setVisibility(View.GONE);
		((LinearLayout) headerRow.findViewById(R.id.row_background))
				.setBackgroundResource(R.color.bill_header_background);
		listContainer.addView(headerRow);
		for (BillType bill : bills) {
			View row = getLayoutInflater().inflate(R.layout.bill_row, null);
			((TextView) row.findViewById(R.id.row_label))
					.setText(bill.name);
			row.setTag(bill);
			row.setOnClickListener(new BillItemClickListener(this));
			((LinearLayout) row.findViewById(R.id.row_background))
					.setBackgroundResource(android.R.color.white);
			((LinearLayout) row.findViewById(R.id.row_arrow_layout))
					.setVisibility(View.VISIBLE);
			listContainer.addView(row);
		}
	}

	/**
	 * Titles the screen with the bill's name and branches on its code. A share_quota code, in any
	 * case, builds the quota panel locally and returns early. Any other code is remembered and
	 * fetched from the server.
	 */
	final void selectBill(BillType bill) {
		titleView.setText(bill.name);
		String type;
		if (bill.code.equalsIgnoreCase("share_quota")) {
			headerView.setText("");
			state = State.QUOTA;
			payButton.setVisibility(View.GONE);
			listContainer.removeAllViews();
			View quotaView = getLayoutInflater().inflate(R.layout.quota_panel, null);
			// The quota's subtitle replaces the xxx placeholder in the remaining-quota note, so a
			// note "left: xxx" with subtitle "2 GB" reads "left: 2 GB".
			ShareQuota shareQuota = ProfileDataProvider.getShareQuota();
			((TextView) quotaView.findViewById(R.id.quota_title))
					.setText(labels.getKuotaBersamaLabel());
			((TextView) quotaView.findViewById(R.id.quota_usage))
					.setText(labels.getRegisteredNumbersNote());
			((TextView) quotaView.findViewById(R.id.quota_remaining)).setText(labels
					.getRemainingKuotaNote().replace("xxx", shareQuota.subtitle));
			LinearLayout childContainer = (LinearLayout) quotaView
					.findViewById(R.id.quota_children);
			Iterator<QuotaChild> childIterator = shareQuota.items
					.iterator();
			// The panel is added to the list only once the children run out, and that return also
			// skips the server request below.
			while (true) {
				QuotaChild child;
				TextView pageView;
				if (!childIterator.hasNext()){
					listContainer.addView(quotaView);
					return;
				} else {
					child = childIterator.next();
					// Each child row shows the child's name, its value followed by MB (50 gives
					// "50 MB"), a page picker and a limit button.
					View childRow = LayoutInflater.from(getParent()).inflate(
							R.layout.quota_child_row, null);
					((TextView) childRow.findViewById(R.id.quota_child_number))
							.setText(child.name);
					((TextView) childRow.findViewById(R.id.quota_child_mb))
							.setText(child.value + " MB");
					pageView = (TextView) childRow
							.findViewById(R.id.quota_child_page);
					pageView.setTag(child);
					ArrayList<String> pageNames = new ArrayList<String>();
					// The page names come from the shared quota's pages in order, and are the same
					// for every child row.
					ArrayList<KeyValuePair> pages = ProfileDataProvider
							.getShareQuota().pages;
					Iterator<KeyValuePair> pageIterator = pages
							.iterator();
					while (pageIterator.hasNext()) {
						KeyValuePair page = pageIterator.next();
						pageNames.add(page.key);
					}
					Button limitButton = (Button) childRow
							.findViewById(R.id.quota_child_limit);
					limitButton.setText(labels.getSetLabel());
					limitButton.setOnClickListener(new LimitClickListener(this));
					String[] pageNameArray = pageNames
							.toArray(new String[pageNames.size()]);
					// The picker starts on the first page, whose KeyValuePair becomes the view's
					// tag, so pages must hold at least one entry or index 0 throws.
					pageView.setText(pageNameArray[0]);
					pageView.setTag(pages.get(0));
					pageView.setFocusable(true);
					pageView.setClickable(true);
					pageView.setOnClickListener(new BillOptionClickListener(this, pageNameArray));
					childContainer.addView(childRow);
				}
			}
		}
		headerView.setText(labels.getBillSummaryCaption());
		selectedBill = bill;
		BillType currentBill = selectedBill;
		showErrorDialog();
		// The callback is handed to RequestBuilder before the bill's code is written as type_bill
		// into the shared requestJson and sent to the hybrid bill URL.
		RequestBuilder.getInstance(new SelectBillCallback(this));
		type = currentBill.code;
		try {
			RequestBuilder.requestJson.put("type_bill", type);
			RequestBuilder.sendRequest(RequestTypes.HYBRID_BILL_URL);
		} catch (JSONException e) {
			return;
		}
	}

	@Override
	public final ImageView getImageView() {
		// Created once at logoSize by logoSize and added to backgroundLayout; later calls return
		// the same view until update clears it.
		if (logoView == null) {
			logoView = new ImageView(this);
			logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			logoView.setLayoutParams(new LinearLayout.LayoutParams(logoSize,
					logoSize));
			logoView.setDrawingCacheEnabled(false);
			backgroundLayout.addView(logoView);
		}
		return logoView;
	}

	@Override
	public final void update() {
		// logoView is dropped because removeAllViews below detaches it, so the next getImageView
		// builds and adds a fresh one.
		if (logoView != null) {
			logoView.setImageDrawable(null);
			logoView = null;
		}
		backgroundLayout.removeAllViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();
		// The logo slides up into place from a fifth of the screen height below; with screenHeight
		// 1000 it starts 200 pixels lower.
		if (logoView != null) {
			PropertyAnimator animator = PropertyAnimator.ofFloat(
					logoView, "translationY", screenHeight / 5, 0.0F);
			animator.setInterpolator(interpolator);
			animator.start();
		}
		// In standby mode the bill labelled "indie+ bill" (any case) opens directly. If none
		// matches, the bill list is shown.
		if (AnimHost.standbyEnabled) {
			// This must come before the search because it is what loads bills.
			buildStandbyAnim();
			BillType indieBill = null;
			// The first match in list order wins, comparing lowercased names.
			for (int i = 0; i < bills.size(); i++) {
				if ("indie+ bill".equals(bills.get(i).name
						.toLowerCase())) {
					indieBill = bills.get(i);
					break;
				}
			}
			if (indieBill != null) selectBill(indieBill); else stopAnims();
			return;
		} else {
			buildStandbyAnim();
			stopAnims();
		}
	}

	/**
	 * Lists each invoice with its period and a check box tagged with the invoice id. When items is
	 * non-empty, a header row with the first invoice's total comes first. The amount column stays
	 * blank.
	 */
	public final void showInvoiceItems() {
		state = State.ITEMS;
		payButton.setVisibility(View.VISIBLE);
		BillRepository.getInstance(getApplicationContext()).loaded = false;
		BillRepository.getInstance(getApplicationContext()).refreshing = true;
		listContainer.removeAllViews();
		if (items.size() > 0) {
			View headerRow = getLayoutInflater()
					.inflate(R.layout.bill_row, null);
			TextView labelView = (TextView) headerRow
					.findViewById(R.id.row_label);
			TextView valueView = (TextView) headerRow
					.findViewById(R.id.row_value);
			labelView.setText(labels.getBillLabel());
			valueView.setText(items.get(0).total);
			((ImageView) headerRow.findViewById(R.id.row_icon))
					.setVisibility(View.GONE);
			((LinearLayout) headerRow.findViewById(R.id.row_background))
					.setBackgroundResource(R.color.bill_header_background);
			listContainer.addView(headerRow);
		}
		for (Freesite.Invoice invoice : items) {
			View row = getLayoutInflater().inflate(R.layout.bill_row,
					null);
			((LinearLayout) row.findViewById(R.id.row_background))
					.setBackgroundResource(R.color.invoice_row_background);
			TextView titleText = (TextView) row
					.findViewById(R.id.row_label);
			TextView amountText = (TextView) row
					.findViewById(R.id.row_value);
			CheckBox checkBox = (CheckBox) row
					.findViewById(R.id.row_check);
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setTag(invoice.id);
			checkBoxes.add(checkBox);
			titleText.setText(invoice.periode);
			amountText.setText("");
			row.setTag(invoice);
			row.setOnClickListener(new TagClickListener3(this));
			((LinearLayout) row.findViewById(R.id.row_background))
					.setBackgroundResource(android.R.color.white);
			((LinearLayout) row.findViewById(R.id.row_arrow_layout))
					.setVisibility(View.VISIBLE);
			listContainer.addView(row);
		}
	}

	/**
	 * Adds a gray title row and a table of up to three columns, and only when data is non-empty.
	 * Here labels is the parameter map, not the field of the same name used for screen text. Its
	 * keys must be "0", "1" and so on, because columns are looked up by index.
	 */
	final void addSummarySection(String title, HashMap<String, String> labels,
			ArrayList<String[]> data) {
		if (data.size() > 0) {
			View titleRow = getLayoutInflater()
					.inflate(R.layout.bill_row, null);
			TextView titleText = (TextView) titleRow
					.findViewById(R.id.row_label);
			TextView valueText = (TextView) titleRow
					.findViewById(R.id.row_value);
			titleText.setText(title);
			valueText.setVisibility(View.GONE);
			valueText.setText("");
			((ImageView) titleRow.findViewById(R.id.row_icon))
					.setVisibility(View.GONE);
			((LinearLayout) titleRow.findViewById(R.id.row_background))
					.setBackgroundResource(android.R.color.darker_gray);
			listContainer.addView(titleRow);
			String[] columnLabels = new String[labels.size()];
			int k = 0;
			int i = 0;
			// k and i advance together, so i ends equal to labels.size() and the label row appears
			// only for two or more labels.
			while (k < labels.size()) {
				columnLabels[k] = labels.get(String.valueOf(k));
				k++;
				i++;
			}
			if (i > 1) {
				View labelRow = getLayoutInflater()
						.inflate(R.layout.summary_row, null);
				((LinearLayout) labelRow.findViewById(R.id.row_background))
						.setBackgroundResource(android.R.color.white);
				TextView firstColumn = (TextView) labelRow
						.findViewById(R.id.row_value);
				TextView secondColumn = (TextView) labelRow
						.findViewById(R.id.row_column2);
				TextView thirdColumn = (TextView) labelRow
						.findViewById(R.id.row_column3);
				thirdColumn.setVisibility(View.GONE);
				// Only the first three labels are used; the third column stays hidden unless a
				// third label exists.
				for (int j = 0; j < columnLabels.length; j++) {
					switch (j) {
					case 0:
						firstColumn.setText(columnLabels[0]);
						break;
					case 1:
						secondColumn.setText(columnLabels[1]);
						break;
					case 2:
						thirdColumn.setText(columnLabels[2]);
						thirdColumn.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				}
				firstColumn.setBackgroundResource(R.drawable.table_cell);
				secondColumn.setBackgroundResource(R.drawable.table_cell);
				thirdColumn.setBackgroundResource(R.drawable.table_cell);
				listContainer.addView(labelRow);
			}
			for (int m = 0; m < data.size(); m++) {
				// Each entry's second element is a semicolon-separated list. "a;b;c" fills three
				// cells and shows the third column. "a;b;" splits into two cells because split
				// drops trailing empty strings, so the third stays hidden.
				String[] cells = data.get(m)[1].split(";");
				View dataRow = getLayoutInflater().inflate(
						R.layout.summary_row, null);
				TextView firstCell;
				TextView secondCell;
				TextView thirdCell;
				((LinearLayout) dataRow.findViewById(R.id.row_background))
						.setBackgroundResource(android.R.color.white);
				firstCell = (TextView) dataRow
						.findViewById(R.id.row_value);
				secondCell = (TextView) dataRow
						.findViewById(R.id.row_column2);
				thirdCell = (TextView) dataRow
						.findViewById(R.id.row_column3);
				thirdCell.setVisibility(View.GONE);
				for (int n = 0; n < cells.length; n++) {
					switch (n) {
					case 0:
						firstCell.setText(cells[0]);
						break;
					case 1:
						secondCell.setText(cells[1]);
						break;
					case 2:
						thirdCell.setText(cells[2]);
						thirdCell.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				}
				firstCell.setBackgroundResource(R.drawable.table_cell);
				secondCell.setBackgroundResource(R.drawable.table_cell);
				thirdCell.setBackgroundResource(R.drawable.table_cell);
				listContainer.addView(dataRow);
			}
		}
	}

	@Override
	public void onClick(View view) {
		String separator = "";
		// The email id comes from the emailhybrid section when present, otherwise from
		// emailpostpaid.
		String email = ProfileDataProvider.findSectionById("emailhybrid") == null ? ProfileDataProvider
				.findSectionById("emailpostpaid").serverClientId
				: ProfileDataProvider.findSectionById("emailhybrid").serverClientId;
		// Checked ids are joined by commas in list order. With boxes tagged A1, B2, C3 and the
		// first and third checked, invoiceIds is "A1,C3"; with none checked it is empty.
		StringBuffer selectedIds = new StringBuffer();
		Iterator<CheckBox> boxIterator = checkBoxes.iterator();
		while (boxIterator.hasNext()) {
			CheckBox checkBox = boxIterator.next();
			if (checkBox.isChecked()) {
				selectedIds.append(separator).append(
						(String) checkBox.getTag());
				separator = ",";
			}
		}
		String invoiceIds = selectedIds.toString();
		// Requires selectedBill, which only the non-quota branch of selectBill sets.
		String billCode = selectedBill.code;
		showErrorDialog();
		RequestBuilder.getInstance(new ConfirmDialog(this));
		RequestBuilder.submitInvoice(email, invoiceIds, billCode);
	}

	/**
	 * Sends the same submission as onClick, with caller-supplied values and ConfirmDialog as
	 * callback.
	 */
	final void submitPayment(String email, String invoiceIds,
			String billCode) {
		showErrorDialog();
		RequestBuilder.getInstance(new ConfirmDialog(this));
		RequestBuilder.submitInvoice(email, invoiceIds, billCode);
	}

	/**
	 * Returns to the full bill list, discarding the selection and the check boxes.
	 */
	public final void refresh() {
		buildStandbyAnim();
		stopAnims();
	}

	/**
	 * Submits a limit for one quota child; AeInfoListener then dismisses the progress indicator
	 * and shows a dialog for any outcome other than a plain response.
	 */
	public final void fetchData(String childId, String limit) {
		showErrorDialog();
		RequestBuilder.getInstance(new AeInfoListener(this));
		RequestBuilder.submitChildLimit(childId, limit);
	}

	/** Lets the user pick one of the choices and shows it in the target view. */
	final void showChoiceDialog(TextView target, String[] choices) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setItems(choices, new QuotaChoiceListener(this, choices, target));
		builder.show();
	}

	/** Replaces the list with a single text message. */
	final void showMessage(String message) {
		listContainer.removeAllViews();
		TextView messageView = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 10 dp margin is converted to pixels for this device and applied to all four sides.
		int margin = PaymentSessionHelper.dpToPx(10, this);
		params.setMargins(margin, margin, margin, margin);
		messageView.setLayoutParams(params);
		messageView.setTextColor(Color.BLACK);
		messageView.setText(message);
		listContainer.addView(messageView);
	}

	/** Shows the details and summary sections of one invoice. */
	final void showInvoiceDetail(Freesite.Invoice invoice) {
		// Also hides the pay button. The header row appears only when invoice.total is non-empty.
		state = State.INVOICE;
		BillRepository.getInstance(getApplicationContext()).refreshing = true;
		BillRepository.getInstance(getApplicationContext()).loaded = false;
		listContainer.removeAllViews();
		payButton.setVisibility(View.GONE);
		// Summary rows are built only when the summary has entries. The two table sections below
		// are added regardless and skip themselves when their data is empty.
		if (!invoice.summary.isEmpty()) {
			if (isNonEmpty(invoice.total)) {
				View headerRow = getLayoutInflater().inflate(R.layout.bill_row, null);
				TextView labelView = (TextView) headerRow
						.findViewById(R.id.row_label);
				TextView valueView = (TextView) headerRow
						.findViewById(R.id.row_value);
				labelView.setText(labels.getBillLabel());
				valueView.setText(invoice.total);
				((ImageView) headerRow.findViewById(R.id.row_icon))
						.setVisibility(View.GONE);
				((LinearLayout) headerRow.findViewById(R.id.row_background))
						.setBackgroundResource(android.R.color.darker_gray);
				listContainer.addView(headerRow);
			}
			for (int i = 0; i < invoice.summary.size(); i++) {
				String[] detail = invoice.summary.get(i);
				String key = detail[0];
				String value = detail[1];
				// Each summary entry becomes a two-cell row: its first element as key, its second
				// as value, with the icon and detail area hidden.
				View row = getLayoutInflater().inflate(R.layout.bill_row, null);
				((ImageView) row.findViewById(R.id.row_icon))
						.setVisibility(View.GONE);
				((LinearLayout) row.findViewById(R.id.row_detail_layout))
						.setVisibility(View.GONE);
				((LinearLayout) row.findViewById(R.id.row_background))
						.setBackgroundResource(android.R.color.white);
				TextView keyView = (TextView) row.findViewById(R.id.row_label);
				keyView.setBackgroundResource(R.drawable.table_cell);
				TextView valueView = (TextView) row.findViewById(R.id.row_value);
				valueView.setBackgroundResource(R.drawable.table_cell);
				keyView.setText(key);
				valueView.setText(value);
				listContainer.addView(row);
			}
		}
		addSummarySection(labels.getCreditLineUsageSummary(),
				invoice.header, invoice.rows);
		addSummarySection(labels.getTopUpSummary(),
				invoice.headerSecondary, invoice.rowsSecondary);
		View actionRow = getLayoutInflater().inflate(R.layout.invoice_action_row, null);
		String invoiceId = invoice.id;
		Button invoicePayButton = (Button) actionRow.findViewById(R.id.pay_button);
		invoicePayButton.setText(labels.getPayLabel());
		// This pay button passes the invoice's id to EmailClickListener.
		invoicePayButton.setOnClickListener(new EmailClickListener(this, invoiceId));
		Button secondButton = (Button) actionRow.findViewById(R.id.invoice_second_button);
		secondButton.setText(labels.getPayNowLabel());
		secondButton.setOnClickListener(new NavigateClickListener(this));
		// The title was set to the bill name by selectBill, so the second button is hidden for one
		// fixed bill name, ignoring case, and shown for all others.
		if ("3receipt".equals(titleView.getText().toString().toLowerCase())) {
			secondButton.setVisibility(View.GONE);
		} else {
			secondButton.setVisibility(View.VISIBLE);
		}
		listContainer.addView(actionRow);
	}
}
