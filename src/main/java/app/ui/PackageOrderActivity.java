/*
 * An order form for a package paid by online banking. onCreate fills the labels and package
 * details from the intent extras and prefills the payer fields from stored values. onClick
 * validates the fields and sends the payment request. The five static methods are what
 * RegistrationCallback calls to close the progress dialog. onResume restarts the banner animations
 * each time the screen comes back.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

/**
 * The internet-banking (CIMB Clicks) order form: the payer's name and e-mail (kept from the last
 * order) are sent with the package's payment request; RegistrationCallback opens the payment page
 * of the reply in WebPageActivity.
 */
public class PackageOrderActivity extends BaseBannerActivity implements View.OnClickListener {
	EditText nameInput;
	EditText emailInput;
	ConnectionState2 preferences;
	String orderId;
	String title;
	boolean balanceMode = false;

	/** The reply or failure closes the loading dialog (RegistrationCallback). */
	static void prepareRegistration() {
		NavigationHelper.dismissProgress();
	}

	/**
	 * Like prepareRegistration, this method and the three below only dismiss the progress dialog,
	 * whatever the outcome.
	 */
	static void showProgressError() {
		NavigationHelper.dismissProgress();
	}

	static void showErrorMessage() {
		NavigationHelper.dismissProgress();
	}

	static void onRegistrationCancelled() {
		NavigationHelper.dismissProgress();
	}

	static void onRetry() {
		NavigationHelper.dismissProgress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package_order);
		orderId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra(IntentKeys.title);
		String type = getIntent().getStringExtra("PKG_TYPE");
		// The type is null-checked and compared ignoring case, so a missing type leaves
		// balanceMode false.
		balanceMode = type != null && type.equalsIgnoreCase("balance");
		preferences = ConnectionState2.init(getApplicationContext());
		backgroundLayout = (LinearLayout) findViewById(R.id.order_banner);
		((TextView) findViewById(R.id.order_title)).setText(title);
		((TextView) findViewById(R.id.order_package)).setText(getIntent().getStringExtra("pkg_name"));
		((TextView) findViewById(R.id.order_amount)).setText(labels.getAmountLabel() + ": " + getIntent().getStringExtra("pkg_tariff"));
		((TextView) findViewById(R.id.order_name_label)).setText(labels.getNameLabel());
		((TextView) findViewById(R.id.order_email_label)).setText(labels.getEmailLabel());
		nameInput = (EditText) findViewById(R.id.order_name);
		emailInput = (EditText) findViewById(R.id.order_email);
		// Prefilled with the name and e-mail that ConnectionState2 returns for its stored keys, so
		// a returning payer need not retype them.
		nameInput.setText(ConnectionState2.getString("CIMB_NAME"));
		emailInput.setText(ConnectionState2.getString("CIMB_EMAIL"));
		Button submit = (Button) findViewById(R.id.order_submit);
		submit.setText(labels.getSubmitLabel());
		submit.setOnClickListener(this);
	}

	/** Sends the order with the payer's name and e-mail; an empty field or a malformed e-mail asks again. */
	@Override
	public void onClick(View view) {
		// Both fields are trimmed first, so input of only spaces counts as empty and surrounding
		// spaces never reach the request.
		String name = nameInput.getText().toString().trim();
		String email = emailInput.getText().toString().trim();
		// Emptiness is checked before the e-mail format, so an incomplete form gets the
		// complete-form message, not the e-mail message.
		if (name.length() == 0 || email.length() == 0) {
			NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, labels.getCompleteFormMessage(), null);
			return;
		}
		// Uses the platform's EMAIL_ADDRESS pattern, which the whole trimmed string must match.
		if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, labels.getIncorrectEmailMessage(), null);
			return;
		}
		showErrorDialog();
		// A new RegistrationCallback for this screen is handed to RequestBuilder before the
		// request is sent.
		RequestBuilder.getInstance(new RegistrationCallback(this));
		// The package fields come straight from the intent extras. Only the tariff is reduced to
		// its digits by extractDigits, and the seventh argument is always null.
		RequestBuilder.submitUserPayment(ConnectionState2.getMsisdn(), getIntent().getStringExtra("pkg_code"),
				getIntent().getStringExtra("pkg_name"), PaymentSessionHelper.extractDigits(getIntent().getStringExtra("pkg_tariff")),
				getIntent().getStringExtra("pkg_pay_method"), getIntent().getStringExtra("pkg_pay_channel"), null, name, email,
				getIntent().getStringExtra("pkg_url"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The animations start on every resume, not only on creation, so they run again whenever
		// the screen returns.
		startSmileAnim();
		startBackgroundAnim();
	}

	@Override
	protected void onPause() {
		update();
		super.onPause();
	}
}
