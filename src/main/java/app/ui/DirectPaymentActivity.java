/*
 * Shows the package or bill from the intent extras, then on a tap sends the direct payment and, on
 * success, navigates the host group to WebViewActivity2 with the returned page. All request
 * details come from string extras ("i", "t", "dt", "p", "pc", "u", ADDITIONALDATA). The request
 * goes through the static RequestBuilder: the callback is registered first, then requestJson gets
 * additionalData, then submitPaymentDetails sends it. OrderCallback reports the reply back on this
 * activity and its parent.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Direct (bank transfer) payment of a package or bill: shows what is paid, and its pay button orders
 * the payment at the channel's URL; the payment page of the reply opens in WebViewActivity2.
 */
public class DirectPaymentActivity extends BaseBannerActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package_order);
		backgroundLayout = (LinearLayout) findViewById(R.id.order_banner);
		((TextView) findViewById(R.id.order_title)).setText(getIntent().getStringExtra(IntentKeys.title));
		((TextView) findViewById(R.id.order_package)).setText(getIntent().getStringExtra("i"));
		((TextView) findViewById(R.id.order_amount)).setText(labels.getAmountLabel() + ": "
				+ PaymentSessionHelper.formatPrice(getIntent().getStringExtra("t"), this));
		// The layout is shared with package_order, but its form stays hidden because this payment
		// takes every detail from the intent, not from user input.
		findViewById(R.id.order_form).setVisibility(View.GONE);
		Button pay = (Button) findViewById(R.id.order_submit);
		pay.setText(labels.getPayNowLabel());
		pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		showErrorDialog();
		// Registers OrderCallback on RequestBuilder before requestJson is written and the request
		// is submitted.
		RequestBuilder.getInstance(new OrderCallback());
		try {
			// requestJson is static state shared by every RequestBuilder user. With org.json, a
			// null extra removes the additionalData key rather than storing null.
			RequestBuilder.requestJson.put("additionalData", getIntent().getStringExtra("ADDITIONALDATA"));
		} catch (JSONException e) {
		}
		RequestBuilder.submitPaymentDetails(getIntent().getStringExtra("dt"), getIntent().getStringExtra("p"),
				getIntent().getStringExtra("i"), getIntent().getStringExtra("pc"), getIntent().getStringExtra("t"),
				getIntent().getStringExtra("u"));
	}

	/** The order's reply: its payment page (data.url, data.param) opens in WebViewActivity2. */
	final class OrderCallback implements ResponseHandler.Callback {
		@Override
		public void onResponse(JSONObject response) {
			NavigationHelper.dismissProgress();
			// The pair's name is the page URL and its value the URL parameters, passed on under
			// the URL and URL_PARAMS keys.
			BasicNameValuePair page = ResponseParser.UrlParams.toNameValuePair(response);
			Intent intent = new Intent(DirectPaymentActivity.this, WebViewActivity2.class);
			// Reuses this screen's title extra so the payment page keeps the same heading.
			intent.putExtra("title", getIntent().getStringExtra(IntentKeys.title));
			intent.putExtra("URL", page.getName());
			intent.putExtra("URL_PARAMS", page.getValue());
			((NavigationHost) getParent()).navigate(DirectPaymentActivity.class.getName(), intent);
		}

		@Override
		public void onProgress(String message, int retry) {
			// Every callback closes the progress dialog first, so no loading indicator stays up
			// after a reply or an error.
			NavigationHelper.dismissProgress();
			NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, message, null);
		}

		@Override
		public void loadBackgroundFrames(String message) {
			NavigationHelper.dismissProgress();
			NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, message, null);
		}

		@Override
		public void stopAnims() {
			NavigationHelper.dismissProgress();
			showNegativeDialog(null);
		}

		@Override
		public void buildStandbyAnim() {
			NavigationHelper.dismissProgress();
			showPositiveDialog(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();
	}

	@Override
	protected void onPause() {
		update();
		super.onPause();
	}
}
