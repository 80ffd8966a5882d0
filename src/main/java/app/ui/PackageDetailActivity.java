/*
 * Credit reload screen. onCreate inflates the reload layout, fills its texts from the inherited
 * labels, builds tiles from the items stored for the intent's "id", and wires the reload button to
 * a VoucherClickListener. Tiles go two per horizontal row inside tripleContainer: items whose name
 * contains "indie" get a two-line tile and the rest get a plain button, each tagged with its index
 * in items. A banner ImageView is created lazily by getImageView and slid up in onResume. update
 * tears it down with the rest of backgroundLayout, and onPause calls update.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;

public class PackageDetailActivity extends BaseBannerActivity {
    TextView contentView;
    private Button button;
    private TextView footerText;
    private boolean loaded = false;
    EditText inputField;
    private TextView titleView;
    private LinearLayout tripleContainer;
    /**
     * Index 0 of this list never becomes a tile; each tile's Integer tag is its index here.
     */
    ArrayList<ListItem> items;
    PackageDetailController controller = new PackageDetailController(this);
    private ImageView bannerImage;
    private TextView priceView;
    private TextView nameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reload_activity);
        this.tripleContainer = (LinearLayout) findViewById(R.id.reload_tiles);
        this.button = (Button) findViewById(R.id.reload_button);
        this.contentView = (TextView) findViewById(R.id.reload_message);
        this.nameView = (TextView) findViewById(R.id.reload_name);
        this.inputField = (EditText) findViewById(R.id.reload_voucher);
        // backgroundLayout is inherited and must be set here before getImageView or update use it.
        this.backgroundLayout = (LinearLayout) findViewById(R.id.content_layout);
        this.titleView = (TextView) findViewById(R.id.package_text);
        this.priceView = (TextView) findViewById(R.id.reload_price);
        this.footerText = (TextView) findViewById(R.id.title_text);
        this.backgroundLayout.setBackgroundResource(R.color.header_background_balance);
        ((RelativeLayout) findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background_balance);
        this.titleView.setText(this.labels.getReloadLabel());
        this.footerText.setText(this.labels.getReloadLabel() + ".");
        this.nameView.setText(this.labels.getEnterVoucherPrompt());
        this.button.setText(this.labels.getReloadLabel());
        this.priceView.setText(this.labels.getPickAndBuyCredit());
        // Runs after tripleContainer is looked up, because it adds rows to that container.
        populateItems();
        this.button.setOnClickListener(new VoucherClickListener(this));
    }

    private void populateItems() {
        System.out.println("---------------- ID :" + getIntent().getStringExtra("id"));
        // A missing "id" extra makes getStringExtra return null, and that null is what gets
        // passed.
        this.items = PaymentDataStore.loadItems(this, getIntent().getStringExtra("id"));

        LinearLayout currentHorizontalLayout = null;
        // This one params object is shared by every row, with a 5 dp top margin between rows.
        LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        horizontalParams.setMargins(0, PaymentSessionHelper.dpToPx(5, this), 0, 0);

        // Shared by every tile: zero width with weight 1 splits each row's width equally between
        // its tiles.
        LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        int buttonPadding = PaymentSessionHelper.dpToPx(5, this);
        ListItem itemView = null;

        // Main loop - adding items to views
        for (int i = 1; i < items.size(); i++) {
            itemView = items.get(i);
            // Odd indices start a new row, so items 1 and 2 share a row, 3 and 4 the next. With
            // items.size() of 6, indices 1 to 5 give rows {1,2}, {3,4} and a half-filled {5}.
            if (i % 2 == 1) {
                // Create new horizontal layout for odd items
                currentHorizontalLayout = new LinearLayout(this);
                currentHorizontalLayout.setLayoutParams(horizontalParams);
                currentHorizontalLayout.setGravity(Gravity.CENTER);
                // Add to tripleContainer if not #triplayitem
                if (!itemView.href.equalsIgnoreCase("#triplayitem")) {
                    tripleContainer.addView(currentHorizontalLayout);
                }
            }

            // Create appropriate view based on item name
            View childView = null;

            // Check if item has "indie" in name (case insensitive)
            if (itemView.name.toLowerCase().contains("indie")) {
                // Create vertical layout for "indie" items
                LinearLayout verticalLayout = new LinearLayout(this);
                verticalLayout.setOrientation(LinearLayout.VERTICAL);
                verticalLayout.setGravity(Gravity.CENTER);
                verticalLayout.setMinimumHeight(PaymentSessionHelper.dpToPx(45, this));
                verticalLayout.setBackgroundResource(R.drawable.reload_tile_indie);
                verticalLayout.setLayoutParams(innerParams);
                verticalLayout.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

                // Shared by both labels so each wraps its own text inside the centred column.
                LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Create first TextView
                TextView textView1 = new TextView(this);
                textView1.setText(getString(R.string.reload_indie_label));
                textView1.setTextColor(Color.WHITE);
                textView1.setTypeface(null, Typeface.BOLD);
                textView1.setLayoutParams(wrapParams);
                PaymentSessionHelper.setTextSizeFromDimen(this, textView1, R.dimen.reload_indie_text);

                // Create second TextView
                TextView textView2 = new TextView(this);
                textView2.setText(itemView.value);
                textView2.setTextColor(Color.WHITE);
                textView2.setTypeface(null, Typeface.BOLD);
                textView2.setLayoutParams(wrapParams);
                PaymentSessionHelper.setTextSizeFromDimen(this, textView2, R.dimen.reload_tile_text);

                // Add views to vertical layout
                verticalLayout.addView(textView1);
                verticalLayout.addView(textView2);

                // Set tag and click listener
                verticalLayout.setTag(i);
                verticalLayout.setOnClickListener(new BalanceIndieClickListener(this));

                childView = verticalLayout;
            } else {
                // Create button for all other items
                Button buttonView = new Button(this);
                buttonView.setBackgroundResource(R.drawable.reload_tile);
                buttonView.setLayoutParams(innerParams);
                buttonView.setMinimumHeight(PaymentSessionHelper.dpToPx(45, this));
                buttonView.setText(itemView.value);
                buttonView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                buttonView.setTextColor(Color.WHITE);
                buttonView.setTypeface(null, Typeface.BOLD);
                // Same index tag as the indie tile, here read by BalanceItemClickListener.
                buttonView.setTag(i);
                PaymentSessionHelper.setTextSizeFromDimen(this, buttonView, R.dimen.reload_tile_text);
                buttonView.setOnClickListener(new BalanceItemClickListener(this));

                childView = buttonView;
            }

            // Add the child view to the current horizontal layout
            if (currentHorizontalLayout != null) {
                currentHorizontalLayout.addView(childView);
            }
        }
    }

    @Override
    public final ImageView getImageView() {
        // Built once and reused until update clears it; it is added to backgroundLayout as a
        // square of dimensionPixelSize on each side.
        if (this.bannerImage == null) {
            this.bannerImage = new ImageView(this);
            this.bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.bannerImage.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            this.bannerImage.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.bannerImage);
        }
        return this.bannerImage;
    }

    @Override
    public final void update() {
        // The drawable is cleared before the reference is dropped. removeAllViews then also
        // detaches the banner, so the next getImageView builds and attaches a fresh one.
        if (this.bannerImage != null) {
            this.bannerImage.setImageDrawable(null);
            this.bannerImage = null;
        }
        this.backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (this.bannerImage != null) {
            // Slides translationY from a fifth of screenHeight to 0; with screenHeight 1000 the
            // banner starts 200 px lower. It runs only if the banner exists again after the last
            // update.
            PropertyAnimator animator = PropertyAnimator.ofFloat(this.bannerImage, "translationY", (float) (this.screenHeight / 5), 0.0f);
            animator.setDuration((long) this.defaultSize);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After a pause the banner is null until something calls getImageView again.
        update();
    }
}
