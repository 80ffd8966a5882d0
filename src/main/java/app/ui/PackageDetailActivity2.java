/*
 * Lists the packages stored under one package id, the "id" extra, by name in a ChannelSelector,
 * under a title from the "#package" extra. stopAnims loads the packages into the packages field
 * and hands one TextTriple per package to the list before populateItems runs. Row clicks go to
 * ItemClickListener2, and openBoosterPackage opens PackageBuyActivity2 for a chosen item. The
 * overlay image lifecycle matches the buy screen, except that onPause tears the overlay down
 * before calling super.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailActivity2 extends BaseActivity2 {
    private ImageView overlayImage;
    private ChannelSelector itemList;
    private TextView packageNameView;
    private TextView currencyLabel;
    private String packageId;
    private String packageName;

    // Opens the buy screen for the given booster package
    void openBoosterPackage(ListItem item) {
        // Channel "-99" matches none of the buy screen's channel codes, so its buy view sends the
        // generic package-buy request. ispromo false makes the buy screen look the package up by
        // id, and isBooster hides its whatsapp view.
        Intent intent = new Intent(this, PackageBuyActivity2.class);
        intent.putExtra("id", item.id);
        intent.putExtra("isBooster", true);
        intent.putExtra("title", "Booster");
        intent.putExtra("ispromo", false);
        intent.putExtra("desc", item.description);
        intent.putExtra("paymentchannel", "-99");
        ((NavigationHost) getParent()).navigate(getClass().getName(), intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_detail);

        packageId = getIntent().getStringExtra("id");
        itemList = (ChannelSelector) findViewById(R.id.lv_single_package);
        backgroundLayout = (LinearLayout) findViewById(R.id.section_background);
        backgroundLayout.setBackgroundResource(R.color.header_background);
        RelativeLayout topbar = (RelativeLayout) findViewById(R.id.banner_bg);
        topbar.setBackgroundResource(R.color.header_background);
        packageName = getIntent().getStringExtra("#package");
        packageNameView = (TextView) findViewById(R.id.packageName);
        packageNameView.setText(packageName);

        itemList.setArrowResource(R.drawable.arrow_right);

        currencyLabel = (TextView) findViewById(R.id.labelCurrency);
        currencyLabel.setText(dialogFactory.getCurrencyIdr() + ".");

        // Runs before populateItems so the list already holds the package names when it is
        // populated.
        stopAnims();
        itemList.populateItems();
        itemList.setClickListener(new ItemClickListener2(this));
    }

    /**
     * Loads the packages for packageId into the packages field and builds one TextTriple per
     * package name, in the same order, so row positions match indexes in packages.
     */
    private void stopAnims() {
        List<TextTriple> data = new ArrayList<TextTriple>();
        packages = PackageRepository.getPackages(this, packageId);
        for (int i = 0; i < packages.size(); ++i) {
            ListItem item = packages.get(i);
            TextTriple triple = new TextTriple(item.name);
            data.add(triple);
        }

        itemList.setListItems(data);
    }

    @Override
    public final ImageView getImageView() {
        if (overlayImage == null) {
            overlayImage = new ImageView(this);
            overlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            overlayImage.setLayoutParams(new LinearLayout.LayoutParams(
                    dimensionPixelSize, dimensionPixelSize));
            overlayImage.setDrawingCacheEnabled(false);
            backgroundLayout.addView(overlayImage);
        }
        return overlayImage;
    }

    @Override
    public final void update() {
        // The local copy is cleared first; the field is then set to null so getImageView builds a
        // new overlay after removeAllViews.
        ImageView overlay = overlayImage;
        if (overlay != null) {
            overlay.setImageDrawable(null);
            overlayImage = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        if (overlayImage != null) {
            PropertyAnimator mAnimY = PropertyAnimator.create(overlayImage, "translationY", screenHeight / 5,
                    0F);
            mAnimY.setDuration(defaultSize);
            mAnimY.start();
        }
    }

    @Override
    protected void onPause() {
        // update runs before super.onPause here, the reverse of the buy screen.
        update();
        super.onPause();
    }

    /**
     * Package-private and filled by stopAnims; kept in the same order as the list rows.
     */
    ArrayList<ListItem> packages;
}
