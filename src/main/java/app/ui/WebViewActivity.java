/*
 * Loads a web page by posting parameters from the launching intent to its URL. Each onStart wipes
 * history, cache and form data, enables JavaScript and zoom, and attaches PageClient and the
 * JsBridge that the page sees as Genie, then posts again. PageClient clears dialogs on page events
 * and cancels any load with a certificate error.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talvarel.bima.tablet.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity2 {
	private WebView webView;
	
	@Override
	public final ImageView getImageView() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		webView = (WebView)findViewById(R.id.web_view);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onStart() {

		super.onStart();
		webView.setWebViewClient(new PageClient());
		webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		// Mixed-content mode exists only from Lollipop on. Compatibility mode lets a secure page
		// load some insecure resources instead of blocking them all.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);}
		// The page reaches JsBridge as the global object Genie, and only methods marked with
		// JavascriptInterface can be called.
		webView.addJavascriptInterface(new JsBridge(), "Genie");
		webView.setFocusable(true);
		webView.clearSslPreferences();
		webView.setOnTouchListener(new FocusTouchListener(this));
		
		// Both extras must be present. The parameter string, turned into bytes in the platform
		// default charset, becomes the POST body.
		Uri params = Uri.parse(getIntent().getStringExtra("URL_PARAMS"));		
        webView.postUrl(getIntent().getStringExtra("URL"), params.toString().getBytes());
	}
	
	public final class PageClient extends WebViewClient {
		final WebViewActivity webViewActivity = WebViewActivity.this;
	
		protected PageClient() {
		}
		
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (AppFlags.animationsEnabled) Log.i("TAG".getClass().getName().toString(), String.valueOf("WebView load page started"));
			dismissAllDialogs();
			// Dialogs are cleared first, then showErrorDialogFor is called for this screen.
			// onPageFinished and onReceivedError clear dialogs again.
			showErrorDialogFor(WebViewActivity.this);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public final void onPageFinished(WebView view, String url) {
			if (AppFlags.animationsEnabled) Log.i("TAG".getClass().getName().toString(), String.valueOf("WebView load page finished"));
			dismissAllDialogs();
	        super.onPageFinished(view, url);
	    }		
	
		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (AppFlags.animationsEnabled) Log.i("TAG".getClass().getName().toString(), String.valueOf("WebView load page received error"));
			dismissAllDialogs();
	        super.onReceivedError(view, errorCode, description, failingUrl);
	    }	
		@SuppressLint("Override")
		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			if (AppFlags.animationsEnabled) Log.i("TAG".getClass().getName().toString(), String.valueOf("WebView load page received SSL error"));
			dismissAllDialogs();
			// The load is cancelled before the dialog appears, so the page never proceeds over the
			// failed certificate check.
			handler.cancel();
			AlertDialog.Builder message = new AlertDialog.Builder(WebViewActivity.this);
	        message.setMessage(R.string.ssl_alert_message);
	        message.setNegativeButton(R.string.ui_close, new FinishOnClickListener4(this));
	        AlertDialog a = message.create();
	        // Touches outside the dialog do not dismiss it, so its close button stays the way out.
	        a.setCanceledOnTouchOutside(false);
	        a.show();
	    }		

	}
	@Override
	public final void update() {
		// return without action
	}
	
	// Javascript API
	final class JsBridge {
		final WebViewActivity outer = WebViewActivity.this;
		
		@JavascriptInterface
	    public final void finish() {
	        // Page calls arrive on a WebView background thread, so the work is handed to the UI
	        // thread as a FinishRunnable.
	        runOnUiThread(new FinishRunnable(this));
	    }
	}
}
