package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.talvarel.bima.tablet.R;

public class TipsFragment extends BaseActivity2 {

    private ImageView arrowImage;
    private ChannelSelector tipsList;
    private TextView headerView;
    private TextView titleView;
    private String itemId;
    ArrayList<ListItem> items;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        Intent i = getIntent();
        // itemId is null when the intent has no "id" extra.
        itemId = i.getStringExtra("id");

        tipsList = (ChannelSelector) findViewById(R.id.list_tips);
        titleView = (TextView) findViewById(R.id.txt_tittle_tips);

        backgroundLayout = (LinearLayout)findViewById(R.id.container);
        backgroundLayout.setBackgroundResource(R.drawable.share_top_line);
        RelativeLayout main = (RelativeLayout)findViewById(R.id.shareview_main);
        main.setBackgroundResource(R.drawable.share_top_line);
        headerView = (TextView)findViewById(R.id.shareview_header);
        headerView.setText("Tips.");
        titleView.setText("Tips");
        tipsList.setArrowResource(R.drawable.arrow_normal_right);


        // One TextTriple is built per item in the same order, so a list position is also an index
        // into items.
        List<TextTriple> tripleList = new ArrayList<TextTriple>();
        items = PackageRepository.loadItems(this, itemId);
        for (int pos = 0; pos < items.size(); pos++) {
            ListItem listItem = items.get(pos);
            tripleList.add(new TextTriple(listItem.name));
        }
        tipsList.setListItems(tripleList);
        tipsList.setClickListener(new PackageItemClickListener(this));

        tipsList.populateItems();

        // Requires the grandparent activity to be a MainTabActivity, otherwise the cast throws.
        // This screen always shows the tab bar.
        MainTabActivity tabActivity =  (MainTabActivity)getParent().getParent();
        tabActivity.tabBar.setVisibility(View.VISIBLE);

    }


    /**
     * If the arrow image does not exist in the scene, create it
     * and add it to the scene's backgroundLayout.
     */
    @Override
    public final ImageView getImageView() {

        // Created and added to backgroundLayout only once. update clears it, so the next call builds a
        // new one.
        if (arrowImage == null) {
            arrowImage = new ImageView(this);
            arrowImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            arrowImage.setLayoutParams(new LinearLayout.LayoutParams(imageSize,imageSize));
            arrowImage.setDrawingCacheEnabled(false);
            backgroundLayout.addView(arrowImage);

        }

        return(arrowImage);
    }

    @Override
    public final void update() {

        // Dropping the reference, together with emptying backgroundLayout, lets getImageView rebuild the
        // arrow later.
        if (arrowImage != null) {

            arrowImage.setImageDrawable(null);
            arrowImage = null;
        }

        // Erase the backgroundLayout.

        backgroundLayout.removeAllViews();


    }

    @Override
    protected void onResume() {
        super.onResume();

        startSmileAnim();
        startBackgroundAnim();
        // The arrow animates only if refreshViews recreated it. It slides up from a fifth of
        // slideDistance below its resting place to 0.
        if (arrowImage != null) {
            PropertyAnimator a =  PropertyAnimator.ofFloat(arrowImage, "translationY", screenHeight/5, 0.0F);
            a.setDuration(defaultSize);
            // Start animation running.
            a.start();

        }

}

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the arrow and the backgroundLayout on pause, so onResume starts from an empty backgroundLayout.
        update();
    }
}
