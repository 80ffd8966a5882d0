/*
 * Hosts a payment page in a WebView. onCreate builds and configures the view, then posts form
 * fields taken from a JSON extra to the URL given in the "u" extra. Page scripts can close the
 * screen through a JavaScript bridge. WebViewCallback closes the progress dialog when a load ends
 * or fails, and on certificate failures it cancels the load and shows a confirmation dialog. The
 * banner image view is created on demand in backgroundLayout and released on pause, which is also
 * when the enclosing tab bar is shown again.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.Iterator;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebPaymentActivity extends BaseBannerActivity {
    WebView webView;
    private TextView headerView;
    private ImageView imageView;
    private TextView titleView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doku_payment);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.root);
        // The WebView is built on the parent activity's context, so this screen expects to be
        // embedded. It is added to the root frame only after the post has started.
        this.webView = new WebView(getParent());
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(getIntent().getStringExtra(IntentKeys.title));
        this.headerView = (TextView) findViewById(R.id.title_text);
        this.headerView.setText(this.labels.getPaymentLabel() + ".");
        backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        backgroundLayout.setBackgroundResource(R.color.header_background);
        this.headerView.setText(this.labels.getPaymentLabel() + ".");
        this.webView.setWebViewClient(new WebViewCallback());
        // Exposes JsBridge to page scripts under the global name "Genie". Only its
        // @JavascriptInterface finish method can be called from the page.
        this.webView.addJavascriptInterface(new JsBridge(), "Genie");
        this.webView.setFocusable(true);
        // Clearing SSL choices, history, cache and form data first keeps earlier session state out
        // of this payment page.
        this.webView.clearSslPreferences();
        this.webView.clearHistory();
        this.webView.clearCache(true);
        this.webView.clearFormData();
        this.webView.requestFocus(130);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, http resources on https pages are blocked, and older versions keep
            // their default behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.webView.setOnTouchListener(new FocusOnTouchListener(this));
        String pkgType = getIntent().getStringExtra("PKG_TYPE");
        // A "balance" package type, matched case-insensitively, switches both header areas to the
        // balance colour. A null or any other value uses the normal header colour.
        if (pkgType != null ? pkgType.equalsIgnoreCase("balance") : false) {
            backgroundLayout.setBackgroundResource(R.color.header_background_balance);
            ((RelativeLayout) findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background_balance);
        } else {
            backgroundLayout.setBackgroundResource(R.color.header_background);
            ((RelativeLayout) findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background);
        }
        postPaymentForm(getIntent().getStringExtra("u"), getIntent().getStringExtra("paramDoku"));
        frameLayout.addView(this.webView);
    }

    /**
     * Parses params as a JSON object and turns each top-level key into key=value& with the value's
     * string form URI-encoded. For example, {"amount":5000,"id":"a b"} gives
     * amount=5000&id=a%20b&, including a trailing ampersand, in whatever order keys() yields.
     * Unparseable params leave the object empty, so an empty body is posted.
     */
    private void postPaymentForm(String url, String params) {
        String str = "Douku URL :" + url;
        if (AppConfig.animationsEnabled) {
            String TAG = "TAG";
            Log.i(TAG.getClass().getName().toString(), String.valueOf(str));
        }
        str = "Doku params :" + params;
        if (AppConfig.animationsEnabled) {
            String TAG = "TAG";
            Log.i(TAG.getClass().getName().toString(), String.valueOf(str));
        }
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer postData = new StringBuffer();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                Object value = json.get(key);
                postData.append(key);
                postData.append("=");
                postData.append(Uri.encode(String.valueOf(value)));
                postData.append("&");
            } catch (JSONException e2) {
            }
        }
        this.webView.postUrl(url, EncodingUtils.getBytes(postData.toString(), "BASE64"));
    }

    /**
     * Creates the banner view once as a square of dimensionPixelSize inside backgroundLayout and
     * returns the same view until update clears it.
     */
    @Override
    public final ImageView getImageView() {
        if (this.imageView == null) {
            this.imageView = new ImageView(this);
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.imageView.setLayoutParams(new LinearLayout.LayoutParams(this.dimensionPixelSize, this.dimensionPixelSize));
            this.imageView.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.imageView);
        }
        return this.imageView;
    }

    @Override
    public final void update() {
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
            this.imageView = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        // Slides an existing banner view up from a fifth of the screen height, using the base
        // class interpolator.
        if (this.imageView != null) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.imageView, "translationY", this.screenHeight / 5, 0.0f);
            animator.setInterpolator(this.interpolator);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        // The banner is released and the grandparent's tab bar is made visible again before the
        // superclass pause. If this activity is not nested two levels under a MainTabActivity, the
        // failing cast or null access is caught and ignored.
        update();
        try {
            ((MainTabActivity) getParent().getParent()).tabBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @JavascriptInterface
    public void resize(float height) {
        // The height goes to ResizeRunnable on the UI thread, because view changes must happen
        // there.
        runOnUiThread(new ResizeRunnable(this, height));
    }

    /**
     * Bridge object exposed to the page. finish posts a CloseRunnable to the UI thread, because
     * JavaScript interface calls arrive on a WebView background thread.
     */
    final class JsBridge {
        final WebPaymentActivity outer = WebPaymentActivity.this;

        private JsBridge() {
        }

        @JavascriptInterface
        public final void finish() {
            WebPaymentActivity.this.runOnUiThread(new CloseRunnable(this));
        }
    }

    /**
     * Ties page load events to the progress dialog held by DialogHelper and handles certificate
     * failures.
     */
    public final class WebViewCallback extends WebViewClient {
        final WebPaymentActivity activity = WebPaymentActivity.this;

        protected WebViewCallback() {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Both completion and onReceivedError dismiss it, so the progress dialog closes
            // whether a load succeeds or fails.
            DialogHelper.dismissProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebPaymentActivity.this.showErrorDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DialogHelper.dismissProgress();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            DialogHelper.dismissProgress();
            // The load is cancelled before the alert appears, so the page never loads over the
            // failed certificate check; the negative button closes the screen.
            handler.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(WebPaymentActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.button_proceed, new SslProceedListener(this, handler));
            builder.setNegativeButton(R.string.button_cancel, new FinishDialogListener(this));
            AlertDialog alertDialog = builder.create();
            // Touching outside the dialog does not close it, so the user must pick one of the two
            // buttons.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
}
