/*
 * Shows one purchasable package item, looked up by id or built from a promotion, and opens the
 * payment screen when its buy label is tapped. onCreate reads the intent, fills the text and image
 * views, and wires DetailClickListener, which reads this activity's item, title and promo fields.
 * An overlay image is created on demand in the content layout and slid into view on resume. On
 * pause it is discarded along with every view in that layout.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

public class HybridMenuActivity extends BaseBannerActivity {
   private String menuId;
   /**
    * Package-visible so DetailClickListener can read it. It stays null when the id is empty and no
    * promotion is given.
    */
   ListItem menuItem;
   Promo promoModel;
   boolean isPromo;
   private TextView menuTitle;
   private TextView menuSubtitle;
   private TextView menuStatus;
   private TextView menuPrice;
   private TextView menuValidity;
   private TextView menuDescription;
   private TextView menuAction;
   private ImageView menuImage;
   private ImageView overlayImage;
   private TextView footerText;
   private TextView headerTitle;
   String title;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      String className = this.getClass().getName().toString();
      String createMessage = "Call onCreate " + this.getClass().getName().toString();
      if(AppConfig.loggingEnabled) {
         Log.i(className.getClass().getName().toString(), String.valueOf(createMessage));
      }

      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.package_buy_vas);
      // The promo model is only deserialized when the flag is set, so promoModel stays null for
      // normal items.
      this.isPromo = this.getIntent().getBooleanExtra("ispromo", false);
      if(this.isPromo) {
         this.promoModel = (Promo)this.getIntent().getExtras().getSerializable("promoModel");
      }

      this.menuId = this.getIntent().getStringExtra("id");
      String idMessage = "Hybrid menu ID " + this.menuId;
      if(AppConfig.loggingEnabled) {
         Log.i("TAG".getClass().getName().toString(), String.valueOf(idMessage));
      }

      // A non-empty id takes precedence over the promotion. With a null or empty id and ispromo
      // false, menuItem stays null and the detail views keep their layout text.
      if(this.menuId != null && !"".equals(this.menuId)) {
         this.menuItem = PaymentDataStore.getItemById(this, this.menuId);
      } else if(this.isPromo) {
         this.menuItem = PaymentSessionHelper.toPackageItem(this.promoModel);
      }

      this.menuTitle = (TextView)this.findViewById(R.id.vas_name);
      this.menuSubtitle = (TextView)this.findViewById(R.id.vas_subtitle);
      this.menuStatus = (TextView)this.findViewById(R.id.vas_status);
      this.menuPrice = (TextView)this.findViewById(R.id.vas_price);
      this.menuValidity = (TextView)this.findViewById(R.id.vas_detail);
      this.menuDescription = (TextView)this.findViewById(R.id.vas_description);
      this.menuAction = (TextView)this.findViewById(R.id.vas_buy);
      this.menuImage = (ImageView)this.findViewById(R.id.vas_icon);
      this.headerTitle = (TextView)this.findViewById(R.id.title);
      this.headerTitle.setVisibility(View.VISIBLE);
      this.title = this.getIntent().getStringExtra("title");
      this.headerTitle.setText(this.title);
      this.backgroundLayout = (LinearLayout)this.findViewById(R.id.content_layout);
      this.backgroundLayout.setBackgroundResource(R.color.header_background);
      ((RelativeLayout)this.findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background);
      this.footerText = (TextView)this.findViewById(R.id.title_text);
      // The footer shows the localized package label with a full stop appended.
      this.footerText.setText(this.dialogFactory.getPackageLabel() + ".");
      // The listener is attached whether or not an item was found.
      this.menuAction.setOnClickListener(new DetailClickListener(this));
      if(this.menuItem != null) {
         this.menuTitle.setText(this.menuItem.name);
         this.menuSubtitle.setText(this.menuItem.quota);
         this.menuStatus.setText(this.dialogFactory.getPriceLabel());
         this.menuValidity.setText(this.dialogFactory.getDetailLabel());
         this.menuPrice.setText(this.menuItem.tariff);
         this.menuDescription.setText(this.menuItem.description);
         this.menuAction.setText(this.dialogFactory.getBuyLabel());
         // The item's image id and the fixed size 75x75 replace the template's two placeholders.
         // The URL is stored as the view's tag and given to the loader, with the placeholder
         // drawable as its fallback resource.
         String imageUrl = RequestTypes.PACKAGE_IMG_URL.replace(RequestTypes.IMG_ID_PARAM, this.menuItem.imageId).replace(RequestTypes.IMG_SIZE_PARAM, "75x75");
         this.menuImage.setTag(imageUrl);
         PaymentSessionHelper.getImageLoader((Activity)this).display(imageUrl, this.menuImage, R.drawable.package_placeholder);
      }
   }

   @Override
   public final ImageView getImageView() {
      // Created once, square with side dimensionPixelSize, and added to the content layout. Later
      // calls return the same view until update clears it.
      if(this.overlayImage == null) {
         this.overlayImage = new ImageView(this);
         this.overlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
         this.overlayImage.setLayoutParams(new LinearLayout.LayoutParams(this.dimensionPixelSize, this.dimensionPixelSize));
         this.overlayImage.setDrawingCacheEnabled(false);
         this.backgroundLayout.addView(this.overlayImage);
      }

      return this.overlayImage;
   }

   @Override
   public final void update() {
      // Drops the overlay's drawable and reference and empties the content layout, so the next
      // getImageView builds a fresh overlay.
      if(this.overlayImage != null) {
         this.overlayImage.setImageDrawable(null);
         this.overlayImage = null;
      }

      this.backgroundLayout.removeAllViews();
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.startSmileAnim();
      this.startBackgroundAnim();
      // Only an overlay created since the last pause is animated. It slides up to its place from
      // screenHeight / 5 below over defaultSize milliseconds; for example, a screenHeight of 1000
      // starts it 200 px lower.
      if(this.overlayImage != null) {
         PropertyAnimator animator = PropertyAnimator.ofFloat(this.overlayImage, "translationY", this.screenHeight / 5, 0.0F);
         animator.setDuration(this.defaultSize);
         animator.start();
      }

   }

   @Override
   protected void onPause() {
      // Overlay and content views are dropped on every pause and rebuilt on demand afterwards.
      this.update();
      super.onPause();
   }
}
