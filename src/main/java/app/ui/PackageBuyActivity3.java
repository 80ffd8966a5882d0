/*
 * Confirmation screen for one package: onCreate reads the id, title and confirm type from the
 * intent and fills the button and price labels from dialogFactory. In confirm type 1 both buttons
 * call buyPackage, which posts pkgid and auto_renewal to PACKAGE_BUY_URL. Otherwise yes posts
 * pkgid to PACKAGE_STOP_URL and no calls AppManager.instance.reset(). The banner image view is
 * created on demand inside backgroundLayout, dropped in onPause and slid in on onResume.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.json.JSONException;

/**
 * Package confirmation screen.
 * Asks the user for confirmation. In mode 1 the answer decides whether the
 * package is bought with auto renewal; otherwise "yes" sends a request for
 * the package id and "no" exits.
 *
 * @see BaseBannerActivity
 * @see SubscriptionBuyCallback
 * @see PackageBuyCallback2
 */
public class PackageBuyActivity3 extends BaseBannerActivity
    implements View.OnClickListener
{
    private ImageView bannerView;
    private TextView priceText;
    private Button   purchaseButton;
    private Button   cancelButton;
    private String   packageId;
    private String   packageTitle;
    private int      purchaseMode;
    private ListItem selectedPackage;
    private ConnectionState2 session;
    private TextView packageTitleText;
    private TextView headerText;

    public PackageBuyActivity3()
    {
        purchaseMode = 0;
    }

    /**
     * Sets up the confirmation dialog UI, loads package data
     * from store if in purchase mode, and initializes buttons.
     *
     * @see BaseBannerActivity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_buy_dialog);
        session = ConnectionState2.init(getApplicationContext());
        packageId = getIntent().getStringExtra("id");
        packageTitle = getIntent().getStringExtra(IntentKeys.message);
        // A missing typeConfirm extra gives 0. Only the value 1 selects the purchase flow; every
        // other value takes the else branches here and in onClick.
        purchaseMode = getIntent().getIntExtra(IntentKeys.typeConfirm, 0);
        // Only the purchase flow needs the stored item, because buyPackage sends its packageId
        // rather than the raw id extra.
        if(purchaseMode == 1)
            selectedPackage = PaymentDataStore.load(getApplicationContext(), packageId);
        packageTitleText = (TextView)findViewById(R.id.title);
        priceText = (TextView)findViewById(R.id.desc);
        purchaseButton = (Button)findViewById(R.id.success);
        cancelButton = (Button)findViewById(R.id.failed);
        // getImageView and update both add to and clear this inherited container.
        backgroundLayout = (LinearLayout)findViewById(R.id.banner_container);
        headerText = (TextView)findViewById(R.id.header_text);
        packageTitleText.setText(packageTitle);
        priceText.setText(dialogFactory.getConfirmationLabel());
        purchaseButton.setText(dialogFactory.getYesLabel());
        cancelButton.setText(dialogFactory.getNoLabel());
        purchaseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Type 1 gets the action_bar_small background and a header made of the package label plus
        // a full stop. Other types use the _out background and keep the layout's header text.
        if(purchaseMode == 1)
        {
            backgroundLayout.setBackgroundResource(R.drawable.action_bar_small);
            headerText.setText(dialogFactory.getPackageLabel() + ".");
        } else
        {
            backgroundLayout.setBackgroundResource(R.drawable.action_bar_small_out);
        }
    }

    @Override
    public final ImageView getImageView()
    {
        // Built once and reused until update clears it. It is an imageSize square, scaled to fit
        // and added as a child of backgroundLayout.
        if(bannerView == null)
        {
            bannerView = new ImageView(this);
            bannerView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            bannerView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(imageSize, imageSize));
            bannerView.setDrawingCacheEnabled(false);
            backgroundLayout.addView(bannerView);
        }
        return bannerView;
    }

    @Override
    public final void update()
    {
        // Forgets the view so the next getImageView builds a fresh one. removeAllViews also drops
        // any other child of backgroundLayout.
        if(bannerView != null)
        {
            bannerView.setImageDrawable(null);
            bannerView = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        // Runs only when a banner view exists at this point. Because onPause nulls it, that means
        // getImageView was called again after the last pause. The view starts screenHeight / 5
        // below its place, for example 200 px for a height of 1000, and rises to 0 over
        // defaultSize milliseconds.
        if(bannerView != null)
        {
            PropertyAnimator anim = PropertyAnimator.ofFloat(bannerView, "translationY", new float[] {
                screenHeight / 5, 0.0F
            });
            anim.setDuration((long)defaultSize);
            anim.start();
        }
    }

    @Override
    protected void onPause()
    {
        update();
        super.onPause();
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            break;

        // In the purchase flow the no button still buys, with auto_renewal 0. Otherwise it resets
        // through AppManager without sending anything.
        case R.id.failed:
            if(purchaseMode == 1)
                buyPackage(0);
            else
                AppManager.instance.reset();
            break;

        case R.id.success:
            if(purchaseMode == 1)
            {
                buyPackage(1);
            } else
            {
                ItemListActivity.tag = dialogFactory.getRequestProcessingMessage();
                showErrorDialog();
                // PerfLogger is fetched twice for the same module. The first stamp sets
                // totalLoadTime and the second records the request start under API BUY PACKAGE,
                // each only while PerfLogger.enabled.
                PerfLogger perf = PerfLogger.forModule("PACKAGE");
                if (PerfLogger.enabled)
                    perf.totalLoadTime = System.currentTimeMillis();
                PerfLogger perf2 = PerfLogger.forModule("PACKAGE");
                if (PerfLogger.enabled)
                    perf2.durations.put("API BUY PACKAGE", System.currentTimeMillis());
                // getInstance receives the callback before pkgid is written into the static
                // requestJson. If that put throws, the request to PACKAGE_STOP_URL is never sent.
                RequestBuilder.getInstance(new SubscriptionBuyCallback(this));
                String pkgid = packageId;
                try
                {
                    RequestBuilder.requestJson.put("pkgid", pkgid);
                    RequestBuilder.sendRequest(RequestTypes.PACKAGE_STOP_URL);
                }
                catch(JSONException e)
                {
                    return;
                }
            }
            break;
        }
    }

    /**
     * autoRenewal is 1 from the yes button and 0 from the no button. Otherwise the steps match
     * onClick's non-purchase branch, with PackageBuyCallback2, the extra auto_renewal field and
     * PACKAGE_BUY_URL instead.
     */
    private void buyPackage(int autoRenewal) {
        ItemListActivity.tag = dialogFactory.getRequestProcessingMessage();
        showErrorDialog();
        PerfLogger perf = PerfLogger.forModule("PACKAGE");
        if (PerfLogger.enabled)
            perf.totalLoadTime = System.currentTimeMillis();
        PerfLogger perf2 = PerfLogger.forModule("PACKAGE");
        if (PerfLogger.enabled)
            perf2.durations.put("API BUY PACKAGE", System.currentTimeMillis());
        RequestBuilder.getInstance(new PackageBuyCallback2(this));
        String pkgid = selectedPackage.packageId;
        try {
            RequestBuilder.requestJson.put("pkgid", pkgid);
            RequestBuilder.requestJson.put("auto_renewal", autoRenewal);
            RequestBuilder.sendRequest(RequestTypes.PACKAGE_BUY_URL);
        } catch (JSONException e) {
            return;
        }
    }
}
