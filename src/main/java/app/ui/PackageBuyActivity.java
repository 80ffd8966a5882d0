/*
 * Screen that shows one value-added package and buys it. onCreate reads the intent extras, finds
 * the package by id or, with no id, converts a promo into one, then fills the name, quota,
 * description and icon and wires the buy button. buyPackage checks the SMS permission, shows a
 * dialog, starts the PACKAGE timers and sends the purchase request with BuyPackageCallback.
 * sendPurchaseSms sends the code from a reply by SMS and registers BalanceReceiver for the sent
 * broadcast.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvarel.bima.tablet.R;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageBuyActivity extends BaseBannerActivity
{
  private ImageView iconView;
  private TextView nameView;
  private TextView headerView;
  private TextView detailView;
  private TextView priceView;
  private TextView buyButton;
  private TextView titleView;
  private TextView vasTitle;
  private TableRow tableRow;
  private ImageView bannerImage;
  String vasName;

  String packageId;
  /**
   * True when the ispromo extra is set; promoModel is read only in that case.
   */
  boolean isPromo;
  Promo promoModel;
  /**
   * Null when no id and no promo are given or the lookup finds nothing; the detail views are then
   * left unfilled.
   */
  ListItem packageItem;

  static void showMessageDialog(PackageBuyActivity activity, String message)
  {
    DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
  }

  // sends the purchase code by SMS to the number given in the response
  static void sendPurchaseSms(PackageBuyActivity activity, JSONObject response)
  {
    // The reply's data object must be present: optJSONObject returns null otherwise and the
    // chained optString throws NullPointerException; missing fields give empty strings.
    String destinationNumber = response.optJSONObject(IntentKeys.dataKey).optString("destination_number");
    // Underscores become spaces, so a code a_b is sent as "a b".
    String messageText = response.optJSONObject(IntentKeys.dataKey).optString("code").replace("_", " ");
    // The same SMS_SENT action is used for the PendingIntent and for the receiver's filter, which
    // is what ties the send result to BalanceReceiver.
    PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), 0);
    // A new receiver is registered on each call with the full response, before sending, so it is
    // already listening when the sent broadcast fires.
    activity.registerReceiver(new BalanceReceiver(activity, response), new IntentFilter("SMS_SENT"));
    // The text goes as a single message with no delivery report, since the delivery intent is
    // null.
    SmsManager.getDefault().sendTextMessage(destinationNumber, null, messageText, sentIntent, null);
  }

  static void buyPackage(PackageBuyActivity activity)
  {
    Log.v("Cetak", "clickBuy");
    // checkSelfPermission needs API level 23; on denial the purchase stops with a toast and no
    // request is sent.
    if (activity.checkSelfPermission("android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED)
    {
      Toast.makeText(activity, "SMS permission was denied.", Toast.LENGTH_SHORT).show();
      return;
    }
    ItemListActivity.tag = activity.dialogFactory.getRequestProcessingMessage();
    activity.showErrorDialog();
    // Timers are recorded only when PerfLogger.enabled; API BUY PACKAGE holds the start time of
    // the purchase request.
    PerfLogger logger = PerfLogger.forModule("PACKAGE");
    if (PerfLogger.enabled)
    {
      logger.totalLoadTime = System.currentTimeMillis();
    }
    PerfLogger durationLogger = PerfLogger.forModule("PACKAGE");
    if (PerfLogger.enabled)
    {
      durationLogger.durations.put("API BUY PACKAGE", System.currentTimeMillis());
    }
    RequestBuilder.getInstance(new BuyPackageCallback(activity));
    // packageItem must be non-null here; plus signs in the id are sent as spaces, so "a+b" becomes
    // "a b".
    String pkgId = activity.packageItem.packageId.replace("+", " ");
    try
    {
      // A JSONException only skips sending the request.
      RequestBuilder.requestJson.put("pkgid", pkgId);
      RequestBuilder.sendRequest(RequestTypes.PACKAGE_BUY_URL);
    }
    catch (JSONException e)
    {
    }
  }

  /**
   * Same banner handling as the inbox screen: built once on first call, sized imageSize square,
   * reused until update clears it.
   */
  @Override
  public final ImageView getImageView()
  {
    if (bannerImage == null)
    {
      bannerImage = new ImageView(this);
      bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
      bannerImage.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
      bannerImage.setDrawingCacheEnabled(false);
      backgroundLayout.addView(bannerImage);
    }
    return bannerImage;
  }

  @Override
  public final void update()
  {
    if (bannerImage != null)
    {
      bannerImage.setImageDrawable(null);
      bannerImage = null;
    }

    backgroundLayout.removeAllViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // These log lines are written only when AppConfig.animationsEnabled is true.
    String LOGTAG = this.getClass().getName().toString();
    String log1 = "Call onCreate " + getClass().getName().toString();
    if (AppConfig.animationsEnabled) Log.i(LOGTAG, String.valueOf(log1));
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.package_buy_vas);
    // ispromo defaults to false when the extra is absent.
    isPromo = this.getIntent().getBooleanExtra("ispromo", false);
    
    if (isPromo)
    {
      // getExtras() is non-null here, because ispromo was read from those same extras.
      promoModel = (Promo) this.getIntent().getExtras().getSerializable("promoModel");
    }
    packageId = this.getIntent().getStringExtra("id");
    
    String LOGTAG1 = "TAG";
    String log = "Hybrid menu ID " + packageId;
    if (AppConfig.animationsEnabled) Log.i(LOGTAG1.getClass().getName().toString(), String.valueOf(log));
    
    // A non-empty id wins over a promo; the promo is converted only when the id is null or empty.
    // Example: an empty id with ispromo true uses the promo.
    if (packageId != null && !"".equals(packageId))
    {
      packageItem = PaymentDataStore.find(this, packageId);
    }
    else if (isPromo)
    {
      packageItem = PaymentSessionHelper.toPackageItem(promoModel);
    }
  
    nameView = (TextView) findViewById(R.id.vas_name);
    titleView = (TextView) findViewById(R.id.vas_subtitle);
    detailView = (TextView) findViewById(R.id.vas_detail);
    priceView = (TextView) findViewById(R.id.vas_description);
    buyButton = (TextView) findViewById(R.id.vas_buy);
    iconView = (ImageView) findViewById(R.id.vas_icon);
    tableRow = (TableRow) findViewById(R.id.vas_table_row);
    vasTitle = (TextView) findViewById(R.id.title);
    
    vasTitle.setVisibility(View.VISIBLE);
    // A missing #vas extra gives null, which setText shows as empty text.
    vasName = getIntent().getStringExtra("#vas");
    vasTitle.setText(vasName);
    
    backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
    backgroundLayout.setBackgroundResource(R.color.vas_background);
    
    RelativeLayout panels = (RelativeLayout) findViewById(R.id.top_layout);
    panels.setBackgroundResource(R.color.vas_background);
    
    headerView = (TextView) findViewById(R.id.title_text);
    headerView.setText(dialogFactory.getValueAddedServicesLabel() + ".");
    buyButton.setOnClickListener(new BuyClickListener(this));
    
    if (packageItem != null)
    {
      nameView.setText(packageItem.name);
      titleView.setText(packageItem.quota);
      // The table row is hidden whenever a package is shown.
      tableRow.setVisibility(View.GONE);
      
      detailView.setText(dialogFactory.getDetailLabel());
      priceView.setText(packageItem.description);
      buyButton.setText(dialogFactory.getBuyLabel());
      // The image URL comes from substituting the package id and a fixed 75x75 size into the
      // template's placeholders.
      String url = RequestTypes.PACKAGE_IMG_URL.replace(RequestTypes.IMG_ID_PARAM, packageItem.packageId)
              .replace(RequestTypes.IMG_SIZE_PARAM, "75x75");
  
      iconView.setTag(url);
      ImageLoader load = PaymentSessionHelper.getImageLoader((Activity) this);
      load.display(url, iconView, R.drawable.package_placeholder);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    startSmileAnim();
    startBackgroundAnim();
    
    if (bannerImage != null)
    {
      PropertyAnimator animator = PropertyAnimator.ofFloat(bannerImage, "translationY", screenHeight / 5, 0f);
      animator.setInterpolator(interpolator);
      animator.start();
    }
  }

  @Override
  protected void onPause()
  {
    // update runs before super.onPause here, while the inbox screen calls it after.
    update();
    super.onPause();
  }
}
