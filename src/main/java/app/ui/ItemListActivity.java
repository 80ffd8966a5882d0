/*
 * Lists the items that PaymentDataStore returns for the id passed in the launch intent, and fills
 * the header views with the package label. Item clicks and the title tap go to listener classes.
 * The static helpers and ItemActionListener turn request outcomes into dialogs, or into navigation
 * through the parent NavigationHost. A lazily created image view serves the animations; pausing
 * tears it down, and resuming replays the entry animations and may jump to PaymentActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ItemListActivity extends BaseBannerActivity
{
    public static String tag;
    private TextView footerView;
    private TextView headerView;
    private ImageView loadingImage;
    private LinearLayout container;
    ArrayList<ListItem> items;
    private String itemId;
    private TextView subtitleView;
    private TextView titleView;
    private ChannelSelector listView;
    
    /**
     * Helpers for the response callbacks. Each one only shows a dialog or starts a request.
     */
    static void showMessageDialog(final ItemListActivity activity, final String s) {
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, s, null);
    }
    
    /**
     * The listener is handed to RequestBuilder.getInstance first and the request is sent
     * afterwards; the returned instance is not kept.
     */
    static void requestTrimsCheck(final ItemListActivity activity, final ListItem item) {
        RequestBuilder.getInstance(new TrimsResultListener(activity, item));
        RequestBuilder.sendRequest(RequestTypes.TKC_CHECK_URL);
    }
    
    /**
     * Same order as requestTrimsCheck, with a ChangePlanCallback and the call plan view request.
     */
    static void requestCallPlan(final ItemListActivity activity, final ListItem item) {
        RequestBuilder.getInstance(new ChangePlanCallback(activity, item));
        RequestBuilder.sendRequest(RequestTypes.CALLPLAN_VIEW_URL);
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.item_list_activity);
        // Key passed to PaymentDataStore by loadItems; a missing extra gives null.
        this.itemId = this.getIntent().getStringExtra("id");
        this.listView = (ChannelSelector)this.findViewById(R.id.channel_list);
        this.container = (LinearLayout)this.findViewById(R.id.list_layout);
        this.titleView = (TextView)this.findViewById(R.id.list_title);
        this.subtitleView = (TextView)this.findViewById(R.id.list_subtitle);
        this.headerView = (TextView)this.findViewById(R.id.title);
        (this.backgroundLayout = (LinearLayout)this.findViewById(R.id.content_layout)).setBackgroundResource(R.color.header_background);
        ((RelativeLayout)this.findViewById(R.id.top_layout)).setBackgroundResource(R.color.header_background);
        this.titleView.setText(this.labels.getPackageLabel());
        this.headerView.setText(this.labels.getPackageLabel());
        this.listView.setArrowResource(R.drawable.list_arrow);
        (this.footerView = (TextView)this.findViewById(R.id.title_text)).setText(this.labels.getPackageLabel() + ".");
        // Runs before populateItems, so the entries set by loadItems exist when the list is
        // populated.
        this.loadItems();
        this.listView.setClickListener(new ListItemClickListener2(this));
        this.titleView.setOnClickListener(new ReturnToHomeTabListener(this));
        this.listView.populateItems();
        ((MainTabActivity)this.getParent().getParent()).tabBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Releases the image view and empties backgroundLayout, so nothing from this visit stays
        // attached while paused.
        this.update();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        this.startSmileAnim();
        this.startBackgroundAnim();
        // Only an image view already made by getImageView slides in. It starts a fifth of the
        // screen height lower and rises to its place; on a 1000 px tall screen it starts 200 px
        // down.
        if (this.loadingImage != null) {
            final PropertyAnimator animator = PropertyAnimator.ofFloat(this.loadingImage, "translationY", this.screenHeight / 5, 0.0f);
            animator.setDuration(this.defaultSize);
            animator.start();
        }
        // When the bill repository reports loaded, this screen forwards straight to
        // PaymentActivity through the parent navigation host.
        final boolean loaded = BillRepository.getInstance(this.getApplicationContext()).loaded;
        System.out.println(" Rina isGoToPayment = " + loaded);
        if (loaded) {
            final Intent intent = new Intent(this, PaymentActivity.class);
            ((NavigationHost)this.getParent()).navigate(this.getClass().getName(), intent);
        }
    }
    
    private void loadItems() {
        // The label list is built in the same order as items, so a list position indexes straight
        // into items, which ItemActionListener relies on.
        final List<TextTriple> list = new ArrayList<TextTriple>();
        this.items = PaymentDataStore.getItems(this, this.itemId);
        for (int i = 0; i < this.items.size(); ++i) {
            list.add(new TextTriple(this.items.get(i).name));
        }
        this.listView.setListItems(list);
    }
    
    @Override
    public final ImageView getImageView() {
        // Created on first use as a square of dimensionPixelSize and added to backgroundLayout.
        // After update() clears it, the next call builds a fresh one.
        if (this.loadingImage == null) {
            (this.loadingImage = new ImageView(this)).setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.loadingImage.setLayoutParams(new LinearLayout.LayoutParams(this.dimensionPixelSize, this.dimensionPixelSize));
            this.loadingImage.setDrawingCacheEnabled(false);
            this.backgroundLayout.addView(this.loadingImage);
        }
        return this.loadingImage;
    }
    
    @Override
    public final void update() {
        // The drawable is cleared before the reference is dropped. The whole background layout is
        // then emptied, which detaches the image view if it was added.
        if (this.loadingImage != null) {
            this.loadingImage.setImageDrawable(null);
            this.loadingImage = null;
        }
        this.backgroundLayout.removeAllViews();
    }
    
    /**
     * Handles the response to a request made for the item at position. Each callback first
     * dismisses the progress indicator, then shows a dialog or navigates.
     */
    final class ItemActionListener implements ResponseCallback.ResponseCallbackListener
    {
        private int position;
        private ItemListActivity activity;
        
        ItemActionListener(final int position) {
            this.activity = ItemListActivity.this;
            this.position = position;
        }
        
        @Override
        public final void onResponse(final JSONObject jsonObject) {
            NavigationHelper.dismissProgress();
            final Intent intent = new Intent(this.activity, ResultActivity.class);
            // The result screen receives the item's id and name, taken from items at the stored
            // position, plus the raw JSON text.
            intent.putExtra("id", this.activity.items.get(this.position).id);
            intent.putExtra("#package", this.activity.items.get(this.position).name);
            intent.putExtra("json", jsonObject.toString());
            ((NavigationHost)this.activity.getParent()).navigate(this.activity.getClass().getName(), intent);
        }
        
        @Override
        public final void onProgress(final String s, final int n) {
            NavigationHelper.dismissProgress();
            NavigationHelper.getInstance(this.activity.getParent()).showDialog(null, -1, 2, s, null);
        }
        
        @Override
        public final void loadBackgroundFrames(final String s) {
            NavigationHelper.dismissProgress();
            NavigationHelper.getInstance(this.activity.getParent()).showDialog(" ", com.talvarel.bima.tablet.R.drawable.ic_launcher1, 2, s, null);
        }
        
        @Override
        public final void buildStandbyAnim() {
            NavigationHelper.dismissProgress();
            this.activity.showPositiveDialog((ErrorInfo)null);
        }
        
        @Override
        public final void stopAnims() {
            NavigationHelper.dismissProgress();
            this.activity.showNegativeDialog((PaymentResult)null);
        }
    }
}
