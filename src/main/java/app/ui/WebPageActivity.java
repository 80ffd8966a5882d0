/*
 * Shows a web page inside a WebView built in code, posting URL_PARAMS to URL from the intent with
 * JavaScript on and a "Genie" bridge whose finish call goes back to the UI thread. PKG_TYPE
 * chooses between the balance and payment banner and subtitle. An SSL error cancels the load and
 * shows a dialog whose only button closes the activity. A logo ImageView is created lazily in the
 * banner layout, slid in on resume and removed on pause.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

public class WebPageActivity
    extends BaseActivity2 {

    private WebView webView;
    private TextView titleView;
    private TextView subtitleView;

    private ImageView logoView;

    /**
     * Set once in onCreate from the PKG_TYPE extra; it chooses the banner and subtitle.
     */
    private boolean balanceMode = false;

    /**
     * Every page callback below dismisses the shared progress dialog, so it closes on start,
     * finish, error or SSL failure alike.
     */
    public final class WebPageClient
        extends WebViewClient {

        // the owning activity, for listeners created outside this class
        final WebPageActivity webPage = WebPageActivity.this;

        protected WebPageClient() {
        }
        
        @Override
        public final void onPageFinished(WebView view, String url) {
            Log.v("mylog", "CIMB onPageFinished");
            super.onPageFinished(view, url);
            DialogHelper.dismissProgress();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each requested URL is loaded in this same WebView rather than handed to another app.
            view.loadUrl(url);
            return false;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap fav) {
            super.onPageStarted(view, url, fav);
            DialogHelper.dismissProgress();
            // showErrorDialog runs on every page start, right after the progress dialog is
            // dismissed.
            showErrorDialog();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
            // Ordinary load errors are only logged and close the progress dialog; no message is
            // shown to the user.
            super.onReceivedError(view, errorCode, description, failingUrl);

            Log.v("mylog", "CIMB onReceivedError");

            DialogHelper.dismissProgress();
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.v("mylog", "CIMB onReceivedSslError");

                DialogHelper.dismissProgress();
                // Cancelling the handler stops the load of the page with the bad certificate. The
                // dialog cannot be dismissed by touching outside it, so its cancel button, which
                // finishes the activity, is the way out.
                handler.cancel();
                AlertDialog.Builder builder;
                AlertDialog alertDialog;

                builder = new AlertDialog.Builder(WebPageActivity.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);

                builder.setNegativeButton(R.string.button_cancel, new CancelClickListener(this));

                alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
        }
    }

    /**
     * Exposed to page JavaScript as "Genie". JavascriptInterface methods run off the UI thread, so
     * finish posts ShowAppManagerTask to the UI thread.
     */
    final class JsBridge {
        final WebPageActivity outer = WebPageActivity.this;

        @JavascriptInterface
        public final void finish() {
            runOnUiThread(new ShowAppManagerTask(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_web_view);

        Intent intent = getIntent();
        String type = intent.getStringExtra("PKG_TYPE");

        // Matches "balance" in any letter case; RegistrationCallback sends it in lower case.
        if (type != null && type.equalsIgnoreCase("balance")) {
            balanceMode = true;
        }

        FrameLayout root = (FrameLayout)findViewById(R.id.root);

        // The WebView is made in code and added to the root FrameLayout rather than taken from the
        // layout.
        webView = new WebView(WebPageActivity.this);
        root.addView(webView);

        titleView = (TextView)findViewById(R.id.title);
        subtitleView = (TextView)findViewById(R.id.subtitle);
        // backgroundLayout is the inherited banner layout that later receives the logo view.
        backgroundLayout = (LinearLayout)findViewById(R.id.pkg_title_layout);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getIntent().getStringExtra(IntentKeys.title));

        if (balanceMode) {
            backgroundLayout.setBackgroundResource(R.drawable.balance_category_banner);
            subtitleView.setText(labels.getBalanceLabel() + ".");
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.payment_category_banner);
            subtitleView.setText(labels.getPaymentLabel() + ".");
        }

        webView.setWebViewClient(new WebPageClient());
        // History, cache including disk files, and form data are cleared before loading, so
        // nothing from an earlier session is reused.
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();

        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP content inside an HTTPS page is blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "Genie");

        String listParam = getIntent().getStringExtra("URL_PARAMS");
        String URL = getIntent().getStringExtra("URL");
        // The params pass through Uri.parse and toString unchanged, so "a=1&b=2" is posted as the
        // bytes of "a=1&b=2" in the platform's default charset.
        Uri uri = Uri.parse(listParam);
        webView.postUrl(URL, uri.toString().getBytes());

        Log.v("mylog", "url " + URL + "\nparam: " + listParam);

        String info = "URI URI : " + uri.toString();

        if (AppFlags.animationsEnabled) {
            Log.i(getClass().getName().toString(), String.valueOf(info));
        }
    }

    @Override
    public final ImageView getImageView() {
        // Created once and added to backgroundLayout at imageSize square, then reused until update
        // clears it.
        if (logoView == null) {
            logoView = new ImageView(this);

            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logoView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
            logoView.setDrawingCacheEnabled(false);

            backgroundLayout.addView(logoView);
        }

        return logoView;
    }

    @Override
    public final void update() {
        // Drops the drawable and the reference, then empties the banner layout, so the next
        // getImageView call builds a new view.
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

        if (logoView != null) {
            PropertyAnimator animator;

            // Integer division: with a screenHeight of 1000, the logo slides from 200 px below its
            // place up to 0.
            animator = PropertyAnimator.ofFloat(logoView, "translationY", screenHeight / 5, 0.0F);
            animator.setInterpolator(interpolator);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        // Restores the tab bar through the grandparent activity. Any exception, such as a missing
        // parent or a different activity type, is ignored.
        try {
            ((MainTabActivity)getParent().getParent()).tabBar
                .setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        super.onPause();
        // logoView is null after this, so onResume animates the logo only if getImageView has been
        // called again by then.
        update();
    }
}
