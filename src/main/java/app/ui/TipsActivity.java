/*
 * Shows a tip page in a WebView above an animated header image on a tinted background. onCreate
 * reads the tip id and title from the launching intent, looks up the stored item and loads a posts
 * URL built from its id and the current language code. getImageView creates the image on demand,
 * onResume slides it into place, and update in onPause drops it and empties the background layout,
 * so the next getImageView call builds a new one. The nested WebView client times each HTML load
 * with PerfLogger and dismisses the progress indicator on start, finish and errors.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

public  class TipsActivity extends BaseBannerActivity
{
  private  TextView  headerView;
  private  TextView  titleView;
  private  ImageView  tipImage;
  private  String  tipId;
  /**
   * The touch listener sets this on touch down and reuses it for the rest of the gesture.
   */
  float  touchX = 0.0F;
  private  WebView  webView;

  @Override
  public  void  onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.tips_activity);
    this.webView = (WebView) this.findViewById(R.id.tips_web);
    this.tipId = this.getIntent().getStringExtra("id");
    // getImageView and update both depend on this layout being set here.
    this.backgroundLayout = (LinearLayout) this.findViewById(R.id.content_layout);
    this.backgroundLayout.setBackgroundResource(R.color.tips_header);
    ((RelativeLayout) this.findViewById(R.id.top_layout)).setBackgroundResource(R.color.tips_header);
    this.headerView = (TextView) this.findViewById(R.id.title_text);
    this.headerView.setText("Tips.");
    this.titleView = (TextView) this.findViewById(R.id.title);
    this.titleView.setText(this.getIntent().getStringExtra("title"));
    WebSettings webSettings = this.webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    this.webView.setWebViewClient(new TipsActivity.TipsWebViewClient());
    this.webView.setHorizontalScrollBarEnabled(false);
    // The listener keeps the x position fixed during each gesture, which together with the hidden
    // scrollbar keeps the page from sliding sideways.
    this.webView.setOnTouchListener(new TipsTouchListener(this));
    ListItem listItem = PaymentDataStore.get(this, this.tipId);
    // If no stored item is found, nothing is loaded and the web view stays blank.
    if (listItem != null)
    {
      String itemId = listItem.id;
      // Both placeholders are filled by plain text replacement, so item id 42 with language code
      // en puts 42 and en into the template.
      String url = RequestTypes.POSTS_INDEX_URL.replace("{id}", itemId).replace("{lang}", labels.getLanguageCode());
      this.webView.loadUrl(url);
    }
  }

  @Override
  protected  void  onResume()
  {
    super.onResume();
    this.startSmileAnim();
    this.startBackgroundAnim();
    // tipImage stays null until getImageView has run, and in that case no slide starts.
    if (this.tipImage != null)
    {
      // The image starts a fifth of the screen height below its place, for example 200 px when
      // screenHeight is 1000, and slides to its layout position over defaultSize milliseconds.
      PropertyAnimator animator = PropertyAnimator.ofFloat(this.tipImage, "translationY", new float[] { this.screenHeight / 5, 0.0F });
      animator.setDuration(this.defaultSize);
      animator.start();
    }

  }

  @Override
  protected  void  onPause()
  {
    super.onPause();
    // Dropping the image here means the next resume works with a newly built view.
    this.update();
  }

  @Override
  public  final  ImageView  getImageView()
  {
    // The image is created once, sized imageSize square, and added to the background layout.
    if (this.tipImage == null)
    {
      this.tipImage = new ImageView(this);
      this.tipImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
      this.tipImage.setLayoutParams(new LinearLayout.LayoutParams(this.imageSize, this.imageSize));
      this.tipImage.setDrawingCacheEnabled(false);
      this.backgroundLayout.addView(this.tipImage);
    }

    return  this.tipImage;
  }

  @Override
  public  final  void  update()
  {
    if (this.tipImage != null)
    {
      // The drawable is cleared before the reference is dropped, so the view no longer holds the
      // image.
      this.tipImage.setImageDrawable(null);
      this.tipImage = null;
    }

    // This removes every child of the background layout, not only the image.
    this.backgroundLayout.removeAllViews();
  }

  public  final  class TipsWebViewClient extends WebViewClient
  {
    final TipsActivity activity = TipsActivity.this;
    protected TipsWebViewClient()
    {
    }

    @Override
    public  final  void  onPageFinished (WebView view, String url)
    {
      // A finished load stops the LOAD HTML timer with false, while both error paths pass true.
      NavigationHelper.dismissProgress();
      super.onPageFinished(view, url);
      PerfLogger.forModule("TIPS AND TRICK").stopTimer("LOAD HTML", false);
      PerfLogger.forModule("TIPS AND TRICK").logSummary();
    }

    @Override
    public  final  void  onPageStarted (WebView view, String url, Bitmap favicon)
    {
      PerfLogger perfLogger = PerfLogger.forModule("TIPS AND TRICK");
      // Start times are recorded only when PerfLogger.enabled is set, and both timers belong to
      // the same module name.
      if (PerfLogger.enabled)
      {
        perfLogger.totalLoadTime = System.currentTimeMillis();
      }

      PerfLogger htmlLogger = PerfLogger.forModule("TIPS AND TRICK");
      if (PerfLogger.enabled)
      {
        htmlLogger.startTimes.put("LOAD HTML", System.currentTimeMillis());
      }

      NavigationHelper.dismissProgress();
      TipsActivity.this.showErrorDialog();
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public  final  void  onReceivedError (WebView view, int errorCode, String description, String failingUrl)
    {
      // An error stops the same timer as failed and dismisses progress before the default handling
      // runs.
      PerfLogger.forModule("TIPS AND TRICK").stopTimer("LOAD HTML", true);
      NavigationHelper.dismissProgress();
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public  final  void  onReceivedSslError (WebView view, SslErrorHandler handler, SslError error)
    {
      PerfLogger.forModule("TIPS AND TRICK").stopTimer("LOAD HTML", true);
      NavigationHelper.dismissProgress();
      // The default WebViewClient handling cancels the request on an SSL error, so the page does
      // not load.
      super.onReceivedSslError(view, handler, error);
    }
  }
}
