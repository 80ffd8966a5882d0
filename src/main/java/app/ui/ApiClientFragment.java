package app.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.talvarel.bima.tablet.R;

/**
 * The bill tab's screen for a subscriber without bill types: the postpaid bills of the profile (own bill
 * first): credit limit, last/current/total bill and due date; an unpaid bill's Pay button opens payment
 * (CreditClickListener).
 */
public class ApiClientFragment extends BaseBannerActivity {
	private ImageView image;
	/** Shows the picked bill's label (ChoiceOptionClickListener). */
	TextView selectionView;
	/** The bills offered for picking, in the order the choice dialog lists them. */
	ArrayList options;
	/** The options' labels in the same order, listed by the choice dialog (ToolbarClickListener). */
	CharSequence[] dialogMessage;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bill_summary);
		selectionView = (TextView) findViewById(R.id.bill_summary_title);
		selectionView.setText(labels.getBillTitle());
		options = ProfileDataProvider.getBillItems();
		LinearLayout list = (LinearLayout) findViewById(R.id.bill_summary_list);
		if (options == null)
			return;
		dialogMessage = new CharSequence[options.size()];
		for (int i = 0; i < options.size(); i++)
			dialogMessage[i] = ((BillItem) options.get(i)).label;
		for (Object o : options)
			addBill(list, (BillItem) o);
	}

	/** The picked bill alone in the list. */
	static void applySelection(ApiClientFragment fragment, BillItem bill) {
		LinearLayout list = (LinearLayout) fragment.findViewById(R.id.bill_summary_list);
		list.removeAllViews();
		fragment.addBill(list, bill);
	}

	private void addBill(LinearLayout list, BillItem bill) {
		addLine(list, bill.label);
		addLine(list, bill.totalCreditLimit.key + ": " + bill.totalCreditLimit.value);
		addLine(list, bill.remainingCreditLimit.key + ": " + bill.remainingCreditLimit.value);
		addLine(list, bill.lastBill.name + " (" + bill.lastBill.kind + "): " + bill.lastBill.value);
		addLine(list, bill.currentBill.name + " (" + bill.currentBill.kind + "): " + bill.currentBill.value);
		addLine(list, bill.totalBill.name + ": " + bill.totalBill.value);
		addLine(list, bill.paymentDue.key + ": " + bill.paymentDue.date);
		if ("1".equals(bill.payButton)) {
			Button pay = new Button(this);
			pay.setText(labels.getPayNowLabel());
			pay.setOnClickListener(new CreditClickListener(this));
			list.addView(pay);
		}
	}

	private void addLine(LinearLayout list, String text) {
		if (text == null || text.length() == 0)
			return;
		TextView line = new TextView(this);
		line.setTextColor(0xFF000000);
		line.setText(text);
		list.addView(line);
	}

	@Override
	public ImageView getImageView() {
		if (image == null)
			image = (ImageView) findViewById(R.id.header_bima_logo_iv);
		return image;
	}

	@Override
	public void update() {
		image = null;
	}
}
