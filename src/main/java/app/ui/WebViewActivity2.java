/*
 * Shows a titled screen that posts form data to a URL in a freshly built WebView and lets the
 * loaded page close the screen. onStart rebuilds the WebView on every start, wiring in the page
 * client, which dismisses progress and handles certificate failures, and a JavaScript bridge;
 * onDestroy releases it. A lazily created loading image lives in the background layout: onResume
 * animates it in, and onPause clears it through update and shows the host tab bar again. The
 * screen runs nested inside parent activities and reaches them through getParent.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

/**
 * The Class WebViewActivity2.
 */
public class WebViewActivity2 extends BaseActivity2 {
    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_titled);
    }

    /** The container. */
    private LinearLayout container = null;

    /** The web view. */
    private WebView webView = null;

    /** The title view. */
    private TextView titleView = null;

    /** The subtitle view. */
    private TextView subtitleView = null;

    /** The loading view. */
    private ImageView loadingView = null;

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.container = (LinearLayout) this.findViewById(R.id.web_container);
        // A WebView from an earlier start is detached and destroyed before the new one replaces
        // it, so the container never holds more than one.
        if (this.webView != null) {
            this.container.removeView(this.webView);
            this.webView.destroy();
        }
        // The WebView is built on the parent activity's context, not this one.
        this.webView = new WebView(getParent());
        // -1 is MATCH_PARENT for both dimensions, so the view fills the container.
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(this.getIntent().getStringExtra("title"));
        this.subtitleView = (TextView) this.findViewById(R.id.title_text);
        this.subtitleView.setText(labels.getPaymentLabel() + ".");
        this.backgroundLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        this.backgroundLayout.setBackgroundResource(R.color.header_background);
        this.webView.setWebViewClient(this.new WebPageClient());
        // History, cache, form data and, further down, SSL preferences are wiped, so nothing from
        // an earlier session carries into this load.
        this.webView.clearHistory();
        this.webView.clearCache(true);
        this.webView.clearFormData();
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // Mixed content mode exists only from API 21; from there on, insecure resources are never
        // loaded into a secure page.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Pages can call Genie.finish() from script to end this screen.
        this.webView.addJavascriptInterface(new JsBridge(), "Genie");
        this.webView.setFocusable(true);
        this.webView.clearSslPreferences();
        this.webView.setOnTouchListener(new TouchFocusListener(this));
        // The body is the URL_PARAMS extra, passed through Uri.parse and back to a string, encoded
        // with the platform default charset and sent as a POST to the URL extra.
        Uri uri = Uri.parse(getIntent().getStringExtra("URL_PARAMS"));
        this.webView.postUrl(getIntent().getStringExtra("URL"), uri.toString().getBytes());
        // The view is added only once it is fully configured and its load has begun.
        this.container.addView(this.webView);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's native resources; the null check covers a screen that never
        // reached onStart.
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    /*
    * (non-Javadoc)
    * @see app.ui.BaseActivity2#getImageView()
    */
    @Override
    public final ImageView getImageView() {
        // Created once and reused until update clears it; it is a square with imageSize on each
        // side.
        if (this.loadingView == null) {
            this.loadingView = new ImageView(this);
            this.loadingView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.loadingView.setLayoutParams(new LinearLayout.LayoutParams(this.imageSize, this.imageSize));
            this.loadingView.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.loadingView);
        }
        return this.loadingView;
    }

    /**
    * Update.
    */
    @Override
    public final void update() {
        // Dropping the drawable and the reference makes the next getImageView build a new view;
        // every child of the background layout is removed, including that image.
        if (this.loadingView != null) {
            this.loadingView.setImageDrawable(null);
            this.loadingView = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    /*
    * (non-Javadoc)
    * @see app.ui.BaseActivity2#onResume()
    */
    @Override
    protected void onResume() {
        super.onResume();
        this.startSmileAnim();
        this.startBackgroundAnim();
        // Slides the loading image up from a fifth of the screen height into place; with a
        // screenHeight of 1000 it starts 200 pixels lower.
        if (this.loadingView != null) {
            PropertyAnimator animator =
                    PropertyAnimator.ofFloat(this.loadingView, "translationY", this.screenHeight / 5, 0f);
            animator.setInterpolator(this.interpolator);
            animator.start();
        }
    }

    /*
    * (non-Javadoc)
    * @see app.ui.BaseActivity2#onPause()
    */
    @Override
    protected void onPause() {
        this.update();
        try {
            // The tab bar belongs to the grandparent activity; if that hierarchy differs or is
            // absent, the cast or call throws, the error is ignored and the tab bar stays as it
            // was.
            MainTabActivity mainTab = (MainTabActivity) this.getParent().getParent();
            mainTab.tabBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * The Class WebPageClient.
     */
    public final class WebPageClient extends WebViewClient {
        /** The owning activity. */
        final WebViewActivity2 activity = WebViewActivity2.this;

        /**
        * Instantiates a new web page client.
        */
        protected WebPageClient() {
        }

        /*
        * (non-Javadoc)
        * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
        * java.lang.String)
        */
        @Override
        public final void onPageFinished(WebView view, String url) {
            if (AppFlags.animationsEnabled) {
                // The tag is the class name of a String literal, java.lang.String, and the message
                // is logged only while the animations flag is set.
                String tag = "TAG".getClass().getName().toString();
                Log.i(tag, String.valueOf("WebView load page finished"));
            }
            DialogHelper.dismissProgress();
            super.onPageFinished(view, url);
        }

        /*
        * (non-Javadoc)
        * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
        * java.lang.String, android.graphics.Bitmap)
        */
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (AppFlags.animationsEnabled) {
                String tag = "TAG".getClass().getName().toString();
                Log.i(tag, String.valueOf("WebView load page started"));
            }
            // Besides dismissing progress, every page start calls showErrorDialog on the activity.
            DialogHelper.dismissProgress();
            WebViewActivity2.this.showErrorDialog();
            super.onPageStarted(view, url, favicon);
        }

        /*
        * (non-Javadoc)
        * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView,
        * int, java.lang.String, java.lang.String)
        */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            if (AppFlags.animationsEnabled) {
                String tag = "TAG".getClass().getName().toString();
                Log.i(tag, String.valueOf("WebView load page received error"));
            }
            // Only the progress indicator is cleared before the default handling.
            DialogHelper.dismissProgress();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /*
        * (non-Javadoc)
        * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView,
        * android.webkit.SslErrorHandler, android.net.http.SslError)
        */
        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (AppFlags.animationsEnabled) {
                String tag = "TAG".getClass().getName().toString();
                Log.i(tag, String.valueOf("WebView load page received SSL error"));
            }
            DialogHelper.dismissProgress();
            // The load is cancelled before the alert appears, so the page never loads over the
            // failed certificate check; the negative button closes the screen.
            handler.cancel();
            AlertDialog.Builder sslBuilder = new AlertDialog.Builder(WebViewActivity2.this);
            sslBuilder.setMessage(R.string.notification_error_ssl_cert_invalid);
            // The proceed listener receives this client and the handler; the cancel listener
            // finishes the activity through this client.
            sslBuilder.setPositiveButton(R.string.button_proceed, new SslProceedListener3(this, handler));
            sslBuilder.setNegativeButton(R.string.button_cancel, new FinishClickListener2(this));
            AlertDialog sslAlert = sslBuilder.create();
            // Touches outside cannot dismiss the alert, so one of the two buttons must be chosen.
            sslAlert.setCanceledOnTouchOutside(false);
            sslAlert.show();
        }
    }

    /**
     * The Class JsBridge.
     */
    final class JsBridge {
        final WebViewActivity2 outer = WebViewActivity2.this;

        /**
        * Finish.
        */
        @JavascriptInterface
        public final void finish() {
            // Bridge calls arrive off the main thread, so the work is posted to the UI thread.
            WebViewActivity2.this.runOnUiThread(new ShowTabRunnable(this));
        }
    }
}
