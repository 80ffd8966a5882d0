/*
 * Bill tab screen built from two sources. onCreate draws the profile's bill items at once and
 * sends the billing summary request, whose response ProfileDataCallback handles. setSelectedIndex
 * shows one bill group at a time, applyConnection replaces that list with one bill's details, and
 * refreshContent lists the invoices, with openInvoice expanding one of them. All three write into
 * summaryList and clear it first, so whichever runs last decides what is shown.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.talvarel.bima.tablet.R;

/**
 * The bill tab's screen for a subscriber without bill types: the postpaid bills of the profile (own bill
 * first): credit limit, last/current/total bill and due date; an unpaid bill's Pay button opens payment
 * (CreditClickListener). Below them the billing summary (ProfileDataCallback): the invoices of an
 * account of type 1 or with an account code, a tapped one opened (TagActionClickListener), else the bill
 * groups (own, children, total), one shown at a time (picked through ToolbarClickListener), whose tapped
 * bill shows its details (TagClickListener2).
 */
public class ApiClientFragment extends BaseBannerActivity {
	private ImageView image;
	/** Shows the picked bill's label (ChoiceOptionClickListener). */
	TextView selectionView;
	/** The bills offered for picking, in the order the choice dialog lists them. */
	ArrayList options;
	/** The bill groups' labels in the order of connections, listed by the picker (ToolbarClickListener). */
	CharSequence[] dialogMessage;
	/** Shows the shown bill group's label; a tap opens the group picker. */
	TextView selectedTextView;
	/** The billing summary's bill groups (ConnectionInfo: host label, port btn_bill, pathSegments bills). */
	ArrayList connections;
	/** The billing summary's invoices, for an account of type 1 or with an account code. */
	ArrayList<Freesite.Invoice> parsedResult;
	/**
	 * emptyView is shown when there are no invoices; loadingView stays up until the invoices are
	 * drawn or showErrorMessage reports a failure.
	 */
	View emptyView;
	View loadingView;
	/** True while a bill's details are shown instead of its group's list. */
	boolean selectionPending;
	private LinearLayout summaryList;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bill_summary);
		selectionView = (TextView) findViewById(R.id.bill_summary_title);
		selectionView.setText(labels.getBillTitle());
		options = ProfileDataProvider.getBillItems();
		LinearLayout list = (LinearLayout) findViewById(R.id.bill_summary_list);
		selectedTextView = (TextView) findViewById(R.id.bill_summary_group);
		selectedTextView.setOnClickListener(new ToolbarClickListener(this));
		summaryList = (LinearLayout) findViewById(R.id.bill_summary_bills);
		emptyView = findViewById(R.id.bill_summary_empty);
		loadingView = findViewById(R.id.bill_summary_loading);
		((TextView) loadingView).setText(labels.getLoadingMessage());
		showErrorDialog();
		RequestBuilder.getInstance(new ProfileDataCallback(this));
		RequestBuilder.sendRequest(RequestTypes.BILLING_SUMMARY_URL);
		// The summary request is already sent, so even without bill items it still fills the lower
		// part; only the title stays untappable and the list stays empty.
		if (options == null)
			return;
		// A tap on the title lists the bills to show one alone (ChoiceOptionClickListener).
		String[] choices = new String[options.size()];
		for (int i = 0; i < options.size(); i++)
			choices[i] = ((BillItem) options.get(i)).label;
		selectionView.setOnClickListener(new ChoiceDialogClickListener(this, choices));
		for (Object o : options)
			addBill(list, (BillItem) o);
	}

	/** A bill group's label: the server's, else the bill label numbered by position. */
	private String groupLabel(int i) {
		String host = ((ConnectionInfo) connections.get(i)).host;
		// A null or empty host gives a numbered label; for example, position 0 becomes the bill
		// label followed by " 1".
		return host != null && host.length() > 0 ? host : labels.getBillLabel() + " " + (i + 1);
	}

	/** The group picker lists the groups' labels. */
	final void bindProfileViews() {
		// Rebuilt to match connections index for index, so a position picked in the dialog is also
		// a group index.
		dialogMessage = new CharSequence[connections.size()];
		for (int i = 0; i < connections.size(); i++)
			dialogMessage[i] = groupLabel(i);
		selectedTextView.setVisibility(connections.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Lists the bills of group i (a row per bill, tapped for its details) and its Pay button. */
	final void setSelectedIndex(int i) {
		// The details flag is cleared first, because the list is about to show a whole group
		// again.
		selectionPending = false;
		summaryList.removeAllViews();
		// An index past the end leaves the list empty and the group label unchanged instead of
		// throwing.
		if (i >= connections.size())
			return;
		ConnectionInfo group = (ConnectionInfo) connections.get(i);
		selectedTextView.setText(groupLabel(i));
		for (Object o : group.pathSegments) {
			PendingMessage bill = (PendingMessage) o;
			// Each row reads title, colon, subtitle, then the suffix in parentheses, for example
			// "Bill: 100 (Due)".
			TextView row = addLine(summaryList, bill.title + ": " + bill.subtitle + " (" + bill.suffix + ")");
			row.setTag(bill);
			// The listener gets the group along with the row, so applyConnection can name the
			// group in the details title.
			row.setOnClickListener(new TagClickListener2(this, group));
		}
		// A group whose port is 1 gets a pay button below its bills; any other value shows none.
		if (group.port == 1) {
			Button pay = new Button(this);
			pay.setText(labels.getPayNowLabel());
			pay.setOnClickListener(new CreditClickListener2(this));
			summaryList.addView(pay);
		}
	}

	/** Shows one bill's details in place of its group's list: title sections with their entries. */
	static void applyConnection(ApiClientFragment fragment, PendingMessage bill, ConnectionInfo group) {
		LinearLayout list = fragment.summaryList;
		list.removeAllViews();
		// The title joins the group's label, found by the group's position in connections, with "
		// - " and the bill's title.
		fragment.selectedTextView.setText(fragment.groupLabel(fragment.connections.indexOf(group)) + " - " + bill.title);
		fragment.addLine(list, bill.title + ": " + bill.subtitle);
		// addLine skips a null or empty prefix or suffix, so a bill without them leaves no blank
		// line.
		fragment.addLine(list, bill.prefix);
		fragment.addLine(list, bill.suffix);
		fragment.addSection(list, bill.primaryValue, bill.items);
		fragment.addSection(list, bill.secondaryValue, bill.extras);
		fragment.addSection(list, bill.tertiaryValue, bill.entries);
	}

	/** A heading line, then a line per entry; an entry holding a list adds its entries indented. */
	private void addSection(LinearLayout list, NamedValue title, ArrayList entries) {
		// The heading gets ": value" only when the value is non-empty; for example, name "Usage"
		// with value "" shows just "Usage".
		addLine(list, title.name + (title.value == null || "".equals(title.value) ? "" : ": " + title.value));
		for (Object o : entries) {
			NamedValue entry = (NamedValue) o;
			// A list-valued entry is expanded one level: its own entries are indented further and
			// shown as name: value.
			if (entry.value instanceof ArrayList) {
				addLine(list, "  " + entry.name);
				for (Object n : (ArrayList) entry.value)
					addLine(list, "    " + ((NamedValue) n).name + ": " + ((NamedValue) n).value);
			} else {
				addLine(list, "  " + entry.name + ": " + entry.value);
			}
		}
	}

	/** Lists the invoices (a row of period and total each, tapped to open it), or the empty view when there are none. */
	final void refreshContent() {
		loadingView.setVisibility(View.GONE);
		selectedTextView.setVisibility(View.GONE);
		summaryList.removeAllViews();
		// Toggled on every call, so the empty view disappears once invoices arrive.
		emptyView.setVisibility(parsedResult.isEmpty() ? View.VISIBLE : View.GONE);
		for (Freesite.Invoice invoice : parsedResult) {
			// Each row shows the period and then the total, for example "Jan: 100", and is tagged
			// with its invoice.
			TextView row = addLine(summaryList, invoice.periode + ": " + invoice.total);
			row.setTag(invoice);
			row.setOnClickListener(new TagActionClickListener(this));
		}
	}

	/** The invoices listed again, with the tapped one's summary lines and a button e-mailing it under its own row. */
	static void openInvoice(ApiClientFragment fragment, Freesite.Invoice invoice) {
		// Redraws the whole invoice list first, which closes any other invoice's details, so only
		// one is open at a time.
		fragment.refreshContent();
		LinearLayout details = new LinearLayout(fragment);
		details.setOrientation(LinearLayout.VERTICAL);
		// Each summary entry is a pair, with [0] as the label and [1] as the value; a null summary
		// adds no lines.
		for (int i = 0; invoice.summary != null && i < invoice.summary.size(); i++)
			fragment.addLine(details, "  " + invoice.summary.get(i)[0] + ": " + invoice.summary.get(i)[1]);
		Button email = new Button(fragment);
		email.setText(fragment.labels.getEmailToMeLabel());
		email.setOnClickListener(new InvoiceEmailClickListener(fragment, invoice.id));
		details.addView(email);
		// Invoice rows sit at positions 0 onward in list order, so indexOf plus one puts the
		// details right under the tapped row; for example, the third invoice's details go in at
		// position 3.
		fragment.summaryList.addView(details, fragment.parsedResult.indexOf(invoice) + 1);
	}

	/** A failed billing summary: the message in a dialog on the host, and the loading line hidden. */
	static void showErrorMessage(ApiClientFragment fragment, String message) {
		fragment.loadingView.setVisibility(View.GONE);
		// The message dialog is shown on the parent activity, the tab host this screen runs in.
		NavigationHelper.getInstance(fragment.getParent()).showDialog(null, -1, 2, message, null);
	}

	/** The picked bill alone in the list. */
	static void applySelection(ApiClientFragment fragment, BillItem bill) {
		// Only the profile bill list is replaced; the summary area is left as it is.
		LinearLayout list = (LinearLayout) fragment.findViewById(R.id.bill_summary_list);
		list.removeAllViews();
		fragment.addBill(list, bill);
	}

	private void addBill(LinearLayout list, BillItem bill) {
		addLine(list, bill.label);
		addLine(list, bill.totalCreditLimit.key + ": " + bill.totalCreditLimit.value);
		addLine(list, bill.remainingCreditLimit.key + ": " + bill.remainingCreditLimit.value);
		// The last and current bill lines show the name, the kind in parentheses, then the value,
		// for example "Bill (postpaid): 100".
		addLine(list, bill.lastBill.name + " (" + bill.lastBill.kind + "): " + bill.lastBill.value);
		addLine(list, bill.currentBill.name + " (" + bill.currentBill.kind + "): " + bill.currentBill.value);
		addLine(list, bill.totalBill.name + ": " + bill.totalBill.value);
		addLine(list, bill.paymentDue.key + ": " + bill.paymentDue.date);
		// payButton is compared with the string "1"; any other value, null included, shows no pay
		// button.
		if ("1".equals(bill.payButton)) {
			Button pay = new Button(this);
			pay.setText(labels.getPayNowLabel());
			pay.setOnClickListener(new CreditClickListener(this));
			list.addView(pay);
		}
	}

	private TextView addLine(LinearLayout list, String text) {
		TextView line = new TextView(this);
		// Null or empty text gives a TextView that is never added to the list, so a blank field
		// leaves no empty line.
		if (text == null || text.length() == 0)
			return line;
		line.setTextColor(0xFF000000);
		line.setText(text);
		list.addView(line);
		return line;
	}

	@Override
	public ImageView getImageView() {
		// Cached after the first lookup; update() clears it, so the next call looks the view up
		// again.
		if (image == null)
			image = (ImageView) findViewById(R.id.header_bima_logo_iv);
		return image;
	}

	@Override
	public void update() {
		image = null;
	}
}
