/*
 * Shows a payment confirmation screen for a package or balance purchase and lets the user pick one
 * of up to two payment channels. onCreate reads the purchase details from the launching Intent,
 * binds and styles the views, then gives RequestBuilder a ConfirmApiCallback for this activity and
 * submits the details. The static helpers take the activity as an argument and update its dialogs
 * and channel views, and showPaymentChannels fills the buttons once paymentJson has been set. A
 * channel click passes that data's url and params, with the chosen channel code, to
 * WebPaymentActivity through the parent NavigationHost.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentChannelActivity extends BaseBannerActivity implements View.OnClickListener {

	private TextView nameText;
	private TextView detailText;
	private TextView merchantText;
	private TextView productText;
	private TextView totalText;
	private TextView amountText;
	private TextView paymentNameText;
	/**
	 * Not private, like channelOneView, channelTwoView and paymentJson; the static helpers below
	 * read and write these through their activity argument.
	 */
	TextView notesText;
	private TextView infoText;
	TextView channelOneView;
	TextView channelTwoView;
	private TextView descriptionText;
	private TextView titleText;
	private TextView submitButton;

	private String paymentName;
	private String amount;
	private String productName;
	private String packageCode;
	private String url;
	private String date;
	private String paymentChannel;

	private ImageView logoImage;

	/**
	 * Reset to null in onCreate; while it is null, showPaymentChannels does nothing and onClick
	 * cannot build its Intent.
	 */
	JSONObject paymentJson = null;

	/** for balance * */
	private boolean isBalance = false;

	/**
	 * Shows the message through the NavigationHelper bound to the parent activity;
	 * showRequestError does exactly the same.
	 */
	static void showErrorMessage(PaymentChannelActivity activity, String message) {
		NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
	}

	/** Fills the two channel buttons and the notes from the loaded payment data. */
	static void showPaymentChannels(PaymentChannelActivity activity) {
		if (activity.paymentJson != null) {
			JSONArray channels = activity.paymentJson.optJSONArray("payment_channel");
			JSONObject channelOne = null;
			JSONObject channelTwo = null;
			// A null "payment_channel" array, or one with too few entries, makes getJSONObject
			// throw; the catch leaves that channel null so its button is hidden. Example: an array
			// of one entry shows channel one and hides channel two.
			try {
				channelOne = channels.getJSONObject(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				channelTwo = channels.getJSONObject(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (channelOne != null) {
				activity.channelOneView.setText(channelOne.optString("name"));
				// The channel "code" is kept as the view's tag, and onClick reads it back as the
				// selected PAYMENTCHANNEL.
				activity.channelOneView.setTag(channelOne.optString("code"));
				activity.channelOneView.setOnClickListener(activity);
				activity.channelOneView.setVisibility(View.VISIBLE);
			} else {
				activity.channelOneView.setVisibility(View.GONE);
			}
			if (channelTwo != null) {
				activity.channelTwoView.setText(channelTwo.optString("name"));
				activity.channelTwoView.setTag(channelTwo.optString("code"));
				activity.channelTwoView.setOnClickListener(activity);
				activity.channelTwoView.setVisibility(View.VISIBLE);
			} else {
				activity.channelTwoView.setVisibility(View.GONE);
			}
			activity.notesText.setText(activity.paymentJson.optString("notes"));
		}
	}

	/**
	 * Calls showNegativeDialog with a null PaymentResult; clearStatus likewise calls
	 * showPositiveDialog with a null ErrorInfo.
	 */
	static void clearResponse(PaymentChannelActivity activity) {
		activity.showNegativeDialog((PaymentResult) null);
	}

	static void showRequestError(PaymentChannelActivity activity, String message) {
		NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
	}

	/**
	 * dismissDialog, hideDialog, closeDialog, dismissMessage and hideMessage all only call
	 * NavigationHelper.dismissProgress.
	 */
	static void dismissDialog() {
		NavigationHelper.dismissProgress();
	}

	static void hideDialog() {
		NavigationHelper.dismissProgress();
	}

	static void closeDialog() {
		NavigationHelper.dismissProgress();
	}

	static void clearStatus(PaymentChannelActivity activity) {
		activity.showPositiveDialog((ErrorInfo) null);
	}

	static void dismissMessage() {
		NavigationHelper.dismissProgress();
	}

	static void hideMessage() {
		NavigationHelper.dismissProgress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_confirm_payment);
		// These extras feed the request sent at the end of onCreate; any extra missing from the
		// Intent comes back as null.
		paymentName = this.getIntent().getStringExtra("PAYMENTNAME");
		amount = this.getIntent().getStringExtra("AMOUNT");
		productName = this.getIntent().getStringExtra("pnm");
		packageCode = this.getIntent().getStringExtra("packageCode");
		url = this.getIntent().getStringExtra("u");
		date = this.getIntent().getStringExtra("dt");
		paymentChannel = this.getIntent().getStringExtra("PAYMENTCHANNEL");
		String pkgType = this.getIntent().getStringExtra("PKG_TYPE");
		// The match ignores case, so "Balance" also selects balance mode; a missing PKG_TYPE
		// leaves isBalance false.
		if ((pkgType != null) && (pkgType.equalsIgnoreCase("balance"))) {
			isBalance = true;
		}

		nameText = (TextView) findViewById(R.id.text_view_customer);
		detailText = (TextView) findViewById(R.id.text_view_product);
		merchantText = (TextView) findViewById(R.id.text_view_merchant);
		totalText = (TextView) findViewById(R.id.text_view_paid);
		productText = (TextView) findViewById(R.id.text_view_product_in_desc);
		amountText = (TextView) findViewById(R.id.textview_amount_of_desc);
		paymentNameText = (TextView) findViewById(R.id.text_view_payment);
		submitButton = (TextView) findViewById(R.id.button_powerplay);
		notesText = (TextView) findViewById(R.id.textview_finish_purchase_notes);
		infoText = (TextView) findViewById(R.id.textview_finish_purchase_info);
		channelOneView = (TextView) findViewById(R.id.button_finish_purchase_channel_one);
		channelTwoView = (TextView) findViewById(R.id.button_finish_purchase_channel_two);

		backgroundLayout = (LinearLayout) findViewById(R.id.image_container_basic);
		descriptionText = (TextView) findViewById(R.id.textview_point_description);
		titleText = (TextView) findViewById(R.id.text_view_title_bar_two);
		// The confirmation label is the default title, and a "title" extra replaces it when
		// present.
		titleText.setText(labels.getConfirmationLabel());
		String title = getIntent().getStringExtra("title");
		if (title != null)
			titleText.setText(title);

		findViewById(R.id.layout_finish_purchase_notes).setVisibility(View.VISIBLE);
		// The submit button stays hidden, so the channel is chosen only through the two channel
		// buttons.
		submitButton.setVisibility(View.GONE);

		// Balance mode swaps the frame backgrounds, the channel button style and the description
		// label; the else branch sets the package variants of each.
		if (isBalance) {
			backgroundLayout.setBackgroundResource(R.drawable.background__product_frame_balance_v2);
			RelativeLayout messageFrame = (RelativeLayout) findViewById(R.id.message_frame);
			messageFrame.setBackgroundResource(R.drawable.background__product_frame_balance_v2);

			channelOneView.setTextAppearance(getApplicationContext(), R.style.balance_text_widget_tab);
			channelOneView.setBackgroundResource(R.drawable.button_main_balance);
			channelTwoView.setTextAppearance(getApplicationContext(), R.style.balance_text_widget_tab);
			channelTwoView.setBackgroundResource(R.drawable.button_main_balance);
			descriptionText.setText(labels.getBalanceLabel() + ".");
		} else {
			backgroundLayout.setBackgroundResource(R.drawable.background_product_frame);
			((RelativeLayout) findViewById(R.id.message_frame)).setBackgroundResource(R.drawable.background_product_frame);
			channelOneView.setTextAppearance(getApplicationContext(), R.style.white_text_widget_tab);
			channelOneView.setBackgroundResource(R.drawable.button_main);
			channelTwoView.setTextAppearance(getApplicationContext(), R.style.white_text_widget_tab);
			channelTwoView.setBackgroundResource(R.drawable.button_main);
			descriptionText.setText(labels.getPackageLabel() + ".");
		}

		submitButton.setOnClickListener(this);

		url = getIntent().getStringExtra("u");

		nameText.setText(labels.getCustomerDataLabel());
		detailText.setText(labels.getPackageNameLabel());
		merchantText.setText(labels.getByLabel());
		totalText.setText(labels.getAmountLabel());
		productText.setText(productName);
		amountText.setText(amount);
		paymentNameText.setText(paymentName);
		submitButton.setText(labels.getSubmitLabel());
		infoText.setText(labels.getPaymentMethodLabel());

		paymentJson = null;

		showErrorDialogFor(getParent());
		// ConfirmApiCallback gets this activity before the request is sent on the following line.
		RequestBuilder.getInstance(new ConfirmApiCallback(this));

		// The amount is passed through PaymentSessionHelper.extractDigits before sending, while
		// amountText shows it unchanged.
		RequestBuilder.submitPaymentDetails(date, packageCode, productName, paymentChannel, PaymentSessionHelper.extractDigits(amount), url);

	}

	@Override
	public final ImageView getImageView() {
		// Built lazily, sized imageSize by imageSize, centred and added to backgroundLayout; later
		// calls return the same view until update clears it.
		if (logoImage == null) {
			logoImage = new ImageView(this);
			logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			logoImage.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
			logoImage.setDrawingCacheEnabled(false);
			backgroundLayout.addView(logoImage);
		}
		return logoImage;
	}

	@Override
	public final void update() {
		// Drops the logo's drawable and reference and empties backgroundLayout, so the next
		// getImageView call builds a fresh view.
		if (logoImage != null) {
			logoImage.setImageDrawable(null);
			logoImage = null;
		}
		backgroundLayout.removeAllViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();
		// Slides the logo from a fifth of screenHeight down the screen back to its place over
		// defaultSize; skipped when no logo view exists, as after onPause.
		if (logoImage != null) {
			PropertyAnimator anim = PropertyAnimator.ofFloat(logoImage, "translationY", screenHeight / 5, 0);
			anim.setDuration(defaultSize);
			anim.start();
		}

	}

	@Override
	protected void onPause() {
		// update runs before super.onPause, so the logo and the frame's child views are released
		// while the screen is paused.
		update();
		super.onPause();
	}

	@Override
	public void onClick(View v) {

		try {
			Intent intent = new Intent(this, WebPaymentActivity.class);

			/** put the param in doku payment **/
			intent.putExtra("u", paymentJson.optString("url"));
			// If paymentJson or its "param" object is missing, the exception is caught and the
			// click does not navigate.
			JSONObject param = paymentJson.optJSONObject("param");
			param.remove("PAYMENTCHANNEL");
			// The stored PAYMENTCHANNEL is replaced by the clicked button's tag, the channel
			// "code" set in showPaymentChannels.
			param.put("PAYMENTCHANNEL", (String) v.getTag());
			intent.putExtra("paramDoku", param.toString());
			// Balance mode is passed on as "balance", and any other mode as an empty string.
			intent.putExtra("PKG_TYPE", isBalance ? "balance" : "");

			((NavigationHost) getParent()).navigate(getClass().getName(), intent);
		} catch (Exception e) {

		}

	}
}
