/*
 * Result screen for one package: onCreate parses the JSON extra through ResponseParser, loads the
 * stored ListItem for the id extra into orderItem, and then calls populateViews. populateViews
 * reads the parsed detail back from ResponseParser.getDetail(). It adds one coloured row per
 * entry, a ChartView in the same colours, the text fields and a 75x75 thumbnail through the shared
 * ImageLoader. The banner image view is created on demand in backgroundLayout, cleared in onPause
 * and slid in on onResume.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays package result details with a percentage breakdown, a chart and a thumbnail.
 * Extends BaseBannerActivity for banner display.
 */
public class ResultActivity extends BaseBannerActivity {
    /**
     * Loaded in onCreate only when the JSON extra parses; otherwise it stays null.
     */
    ListItem orderItem;
    private LinearLayout detailContainer;
    private LinearLayout chartContainer;
    private TextView subtitleText;
    private TextView dateText;
    private TextView statusText;
    private TextView priceText;
    private TextView codeText;
    private TextView closeButton;
    private ImageView thumbnailView;
    private String packageName;
    private RequestParams resultData;
    private TextView headerText;
    private ImageView bannerView;
    private TextView totalText;
    private TextView nameText;
    private TextView descriptionText;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_3);
        // Optional. When the extra is absent, the name view keeps its layout text.
        packageName = getIntent().getStringExtra("#package");

        chartContainer = (LinearLayout) findViewById(R.id.chart_container);
        nameText = (TextView) findViewById(R.id.name);
        descriptionText = (TextView) findViewById(R.id.description);
        titleText = (TextView) findViewById(R.id.result_title);
        totalText = (TextView) findViewById(R.id.total);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        dateText = (TextView) findViewById(R.id.date);
        statusText = (TextView) findViewById(R.id.status);
        priceText = (TextView) findViewById(R.id.price);
        codeText = (TextView) findViewById(R.id.code);
        closeButton = (TextView) findViewById(R.id.close);
        thumbnailView = (ImageView) findViewById(R.id.thumb);
        detailContainer = (LinearLayout) findViewById(R.id.detail_container);
        backgroundLayout = (LinearLayout) findViewById(R.id.banner_container);
        backgroundLayout.setBackgroundResource(R.drawable.action_bar_small);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        headerLayout.setBackgroundResource(R.drawable.action_bar_small);
        headerText = (TextView) findViewById(R.id.header_text);
        headerText.setText(dialogFactory.getPackageLabel() + ".");

        closeButton.setOnClickListener(new ProductClickListener(this));

        // A JSONException from the outer parse skips the PaymentDataStore load, while any
        // exception from parseResponse is only printed. populateViews runs in every case and stops
        // only when getDetail returns null.
        try {
            JSONObject jsonResponse = new JSONObject(getIntent().getStringExtra("json"));
            try {
                boolean parsed = ResponseParser.parseResponse(jsonResponse);
                // On a false result the parser's value is logged when AppConfig.animationsEnabled
                // is set. The tag is the String class name, java.lang.String.
                if (!parsed) {
                    String response = ResponseParser.getValue();
                    if (AppConfig.animationsEnabled)
                        Log.i("result".getClass().getName().toString(),
                                String.valueOf(response));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            orderItem = PaymentDataStore.load(this, getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        populateViews();
    }

    private void populateViews() {
        resultData = ResponseParser.getDetail();
        // Without parsed detail the screen keeps its layout defaults.
        if (resultData == null) {
            return;
        }

        // One colour per row, by row position, repeating after three entries as the chart's do.
        // The same array is passed to the chart so that legend and chart colours match.
        int[] accentColors = {-10053376, -16672257, -65434};
        for (int i = 0; i < resultData.items.size(); i++) {
            DetailItem.KeyValue keyValue = resultData.items.get(i);
            LinearLayout container = detailContainer;
            int accentColor = accentColors[i % accentColors.length];
            // Inflating with a null root ignores the row layout's own layout_* attributes, so the
            // row gets the container's default layout params.
            View row = inflater.inflate(R.layout.item_detail, null);
            TextView colorSwatch = (TextView) row.findViewById(R.id.swatch);
            TextView labelView = (TextView) row.findViewById(R.id.label);
            TextView percentView = (TextView) row.findViewById(R.id.percent);
            colorSwatch.setBackgroundColor(accentColor);
            labelView.setText(keyValue.key);
            // The value is shown with a percent sign appended; for example, 40 becomes 40%.
            percentView.setText(keyValue.value + "%");
            container.addView(row);
        }

        ChartView chartView = new DetailItem.ChartBuilder(this, resultData.items, accentColors).build();
        chartContainer.addView(chartView);
        if (packageName != null)
            nameText.setText(packageName);
        totalText.setText(resultData.state);
        subtitleText.setText(resultData.address);
        // These three texts are fixed labels from dialogFactory. The other texts come from the
        // parsed detail fields.
        dateText.setText(dialogFactory.getQuotaLabel());
        priceText.setText(dialogFactory.getPriceLabel());
        statusText.setText(resultData.city);
        codeText.setText(resultData.zipCode);
        closeButton.setText(dialogFactory.getBuyLabel());
        titleText.setText(resultData.phone);
        descriptionText.setText(resultData.lastName);

        // The template's id placeholder is replaced with resultData.note, and its size placeholder
        // with 75x75.
        String imageUrl = RequestTypes.PACKAGE_IMG_URL.replace(RequestTypes.IMG_ID_PARAM,
                resultData.note).replace(RequestTypes.IMG_SIZE_PARAM, "75x75");
        // The view is tagged with the URL it is meant to show.
        thumbnailView.setTag(imageUrl);
        ImageLoader imageLoader = PaymentSessionHelper.getImageLoader(this);
        ImageView imageView = thumbnailView;
        imageLoader.pending = false;
        // The placeholder is shown first, so an image left from earlier is not visible while the
        // loader works.
        imageView.setImageResource(imageLoader.placeholderResId);
        if (imageUrl != null && !imageUrl.equals("")) {
            // A memory-cache hit is shown at once; otherwise the loader fetches the image for this
            // view. Locked as in ImageLoader.display, so the loader can't clear the cache between the reads.
            synchronized (imageLoader.memoryCache) {
                if (imageLoader.memoryCache.containsKey(imageUrl))
                    imageView.setImageBitmap(imageLoader.memoryCache.get(imageUrl));
                else
                    imageLoader.queuePhoto(imageUrl, imageView);
            }
        }
    }

    @Override
    public final ImageView getImageView() {
        // Created once and reused until update clears it: an imageSize square, scaled to fit and
        // added to backgroundLayout.
        if (bannerView == null) {
            bannerView = new ImageView(this);
            bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bannerView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
            bannerView.setDrawingCacheEnabled(false);
            backgroundLayout.addView(bannerView);
        }
        return bannerView;
    }

    @Override
    public final void update() {
        // Forgets the view so the next getImageView builds a new one. removeAllViews empties the
        // whole container.
        if (bannerView != null) {
            bannerView.setImageDrawable(null);
            bannerView = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        // Only a banner built since the last onPause is animated. It starts screenHeight / 5 below
        // its place, for example 200 px for a height of 1000, and rises to 0 over defaultSize ms.
        if (bannerView != null) {
            PropertyAnimator animator = PropertyAnimator.ofFloat(bannerView, "translationY",
                    screenHeight / 5,
                    0.0F);
            animator.setDuration(defaultSize);
            animator.start();
        }
    }

    @Override
    protected void onPause() {
        // The banner is released before the base class pauses.
        update();
        super.onPause();
    }
}
