package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import com.talvarel.bima.tablet.R;

/**
 * Lists the payment channels for a package, a promo pack or a balance recharge; picking one opens
 * PaymentDetailActivity inside the parent tab group.
 */
public class PaymentActivity extends BaseBannerActivity {

	// These extra parameters can be passed from the calling activity to this activity.

	/** If the payment options belong to a promo pack (temp promo) this value is set to true */
	boolean isPromo = false;
	/** Model of the promo (only applicable if isPromo set to true) */
	Promo promoModel;
	/** The item for which payment channels to be obtained */
	ListItem paymentData;
	/** To be used if this is a regular package */
	String itemId;
	/** Title passed in by the calling activity and on to the payment screen */
	String title;

	private TextView titleView, headerView;
	private ImageView imageView;
	private ChannelSelector paymentListView;
	private ArrayList listItems;

	/**
	 * Boolean labeling a balance recharge menu.
	 */
	boolean isBalance = false;

	List<PaymentItem> paymentChannels;

	static void dismissProgress() {
		NavigationHelper.dismissProgress();
	}

	/** Opens the payment screen for the selected channel, with an optional upsell value. */
	static void startPayment(PaymentActivity activity, PaymentItem channel, String upsell) {
		Intent intent = new Intent(activity, PackageBuyActivity2.class);
		intent.putExtra("id", activity.paymentData.id);
		intent.putExtra("title", activity.title);
		intent.putExtra("ispromo", activity.isPromo);
		intent.putExtra("paymentchannel", channel.channel);
		intent.putExtra("paymentname", channel.name);
		intent.putExtra("promoModel", activity.promoModel);
		if (activity.isBalance) {
			intent.putExtra("PKG_TYPE", "balance");
		}
		try {
			intent.putExtra("paymenturl", channel.url);
		} catch (NullPointerException e) {
			intent.putExtra("paymenturl", "");
		}
		if (upsell != null) {
			intent.putExtra("UPSELL", upsell);
		}
		((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
	}

	/** Sends the package id to the server; the listener handles the answer for the selected channel. */
	static void requestUpsell(PaymentActivity activity, String pkgId, PaymentItem channel) {
		// The listener is set before the parameter and the send, so the answer goes to the
		// listener for this channel.
		RequestBuilder.getInstance(new PaymentCallbackAdapter(activity, channel));
		try {
			RequestBuilder.requestJson.put("pkgid", pkgId);
			RequestBuilder.sendRequest(RequestTypes.PACKAGE_UPSELL_URL);
			return;
		} catch (JSONException e) {
			// the request is not sent if the parameter cannot be set
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onepage);

		// If the package is a temp-promo package, make a model available on this Activity
		isPromo = getIntent().getBooleanExtra("ispromo", false);
		// promoModel is read only for promo packs; otherwise it stays null.
		if(isPromo)
			promoModel = (Promo)getIntent().getExtras().getSerializable("promoModel");
		
		// Fetch and validate the package type if 'balance' load balance recharge options
		String lastPkgType = getIntent().getStringExtra("PKG_TYPE");
		// The match ignores case; a missing extra leaves isBalance false.
		if (lastPkgType != null && lastPkgType.equalsIgnoreCase("balance"))
		{
			isBalance = true;
		}

		title = getIntent().getStringExtra("title");
		itemId = getIntent().getStringExtra("id");

		String pkgCode = getIntent().getStringExtra("pkg_code");

		// Order of precedence: promo pack first, then pkg_code, and the item id only when neither
		// applies.
		if (isPromo)
		{
			// user 'payment data' from the temp-promo package
			paymentData = PaymentSessionHelper.toPackageItem(promoModel);
		}
		else if (pkgCode != null)
		{
			// payment data looked up by package code
			paymentData = PaymentDataStore.load("pkg_code", pkgCode);
		}
		else
		{
			// user 'payment data' from a regular package
			paymentData = PaymentDataStore.load(this, itemId);
		}

		// Initialize the UI fields.
		paymentListView = (ChannelSelector) findViewById(R.id.list);
		backgroundLayout = (LinearLayout) findViewById(R.id.header);
		titleView = (TextView) findViewById(R.id.headerTitle);
		headerView = (TextView) findViewById(R.id.headerText);

		titleView.setText(labels.getPaymentMethodLabel());

		if (isBalance) {
			// Balance insignia

			backgroundLayout.setBackgroundResource(R.drawable.banner_drop_shadow_quota);
			((RelativeLayout)findViewById(R.id.app_header)).setBackgroundResource(R.drawable.banner_drop_shadow_quota);
			paymentListView.setArrowResource(R.drawable.ic_com_arrow_quota);

			headerView.setText(labels.getBalanceLabel() + ".");
		} else {
			// Packages insignia

			backgroundLayout.setBackgroundResource(R.drawable.banner_drop_shadow_pkg);
			((RelativeLayout)findViewById(R.id.app_header)).setBackgroundResource(R.drawable.banner_drop_shadow_pkg);
			paymentListView.setArrowResource(R.drawable.ic_com_arrow_pkg);

			headerView.setText(labels.getPackageLabel() + ".");
		}

		/*
		 * Populate the Payment Channels.
		 * If this is a package then add the -99 channel as default.
		 */
		populateList();

		if (isBalance)
			paymentListView.setArrowResource(R.drawable.ic_com_arrow_balance);

		paymentListView.populateItems();
		paymentListView.setClickListener(new ChannelSelectListener(PaymentActivity.this));
	}

	/**
	 * Packages always get the "-99" default channel as the first entry, added once. Balance menus
	 * drop a leading "-99". getPaymentChannels must return a list that allows add and remove,
	 * because it is changed in place.
	 */
	private void populateList() {
		listItems = new ArrayList();
		paymentChannels = PaymentDataStore.getPaymentChannels(paymentData);
		String json = paymentData.toString();
		if (AppConfig.animationsEnabled) {
			Log.i(getClass().getName().toString(), String.valueOf(json));
		}

		if (!isBalance) {
			PaymentItem defaultPayChan = new PaymentItem("-99", labels.getCutCreditLabel(), null, null);
			// With no channels, the default becomes the only entry.
			if (paymentChannels.size() == 0) {
				paymentChannels.add(defaultPayChan);
			} else {
				// Only the first entry is checked, so a default already in the lead is not added
				// twice.
				if (!paymentChannels.get(0).channel.equalsIgnoreCase("-99")) {
					paymentChannels.add(0, defaultPayChan);
				}
			}
		}
		else {
			// Make sure that we do not set the default-channel to a balance payment-channel selection menu.
			try {
				// get(0) throws on an empty list; the catch below leaves the list empty. Only one
				// leading "-99" is removed.
				if (paymentChannels.get(0).channel.equalsIgnoreCase("-99"))
					paymentChannels.remove(0);
			}
			// If the channels are empty, do nothing.
			catch (Exception e) {
			}
		}

		// Rows are added in paymentChannels order, so row position i is paymentChannels.get(i).
		for (int i = 0; i < paymentChannels.size(); i++) {
			PaymentItem channel = paymentChannels.get(i);
			listItems.add(new TextTriple(channel.name, channel.channel));
		}

		paymentListView.setListItems(null);
		paymentListView.setListItems(listItems);
	}

	@Override
	public final ImageView getImageView() {
		if (imageView == null) {
			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setLayoutParams(
				new LinearLayout.LayoutParams(imageSize, imageSize));
			imageView.setDrawingCacheEnabled(false);

			backgroundLayout.addView(imageView);
		}

		return imageView;
	}

	@Override
	public final void update(){
		if (imageView != null) {
			imageView.setImageDrawable(null);
			imageView = null;
		}
		backgroundLayout.removeAllViews();
	}

	@Override
	protected void onResume(){
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();

		// Runs only if the refresh above recreated the image. It slides up from a fifth of the
		// screen height: with screenHeight 1000 it starts 200 below its resting place.
		if (imageView != null) {
			PropertyAnimator scaleAnim =
				PropertyAnimator.ofFloat(
					imageView, "translationY", screenHeight / 5, 0.0F);

			scaleAnim.setInterpolator(interpolator);
			scaleAnim.start();
		}
	}

	@Override
	protected void onPause(){
		// Releases the banner image before the base pause runs.
		update();
		super.onPause();
	}
}
