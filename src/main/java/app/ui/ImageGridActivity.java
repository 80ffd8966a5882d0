/*
 * Activity that shows the profile's free sites as a table of 50dp thumbnails, five per row, each
 * downloaded on its own background task and wired to a FreesiteClickListener. It also owns the
 * banner image view kept in backgroundLayout: getImageView creates it on demand, onResume slides
 * it into place and onPause tears it down through update(). Thumbnails appear independently as
 * their downloads finish.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.talvarel.bima.tablet.R;

public class ImageGridActivity extends BaseBannerActivity {

    /**
     * Lazily built banner view; null until getImageView runs, and null again after update().
     */
    private ImageView imageView;

    private TableLayout gridTable;

    private TextView subtitleView;

    private TextView titleView;

    @Override
    public final ImageView getImageView()
    {
        // Created lazily and added to backgroundLayout once; update() drops it, so the next call
        // builds a fresh view.
        if (imageView == null)
        {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
            imageView.setLayoutParams(lp);
            imageView.setDrawingCacheEnabled(false);
            backgroundLayout.addView(imageView);
        }
        return imageView;
    }

    /**
     * Releases the drawable and empties backgroundLayout, so the next getImageView attaches a new
     * view instead of reusing a detached one.
     */
    @Override
    public final void update()
    {
        if (imageView != null)
        {
            imageView.setImageDrawable(null);
            imageView = null;
        }
        backgroundLayout.removeAllViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_images_grid);

        backgroundLayout = (LinearLayout) findViewById(R.id.host);
        gridTable		= (TableLayout) findViewById(R.id.grid_table);
        subtitleView	= (TextView) findViewById(R.id.txt_match_count);
        subtitleView.setText(labels.getProfileLabel() + ".");
        titleView		= (TextView) findViewById(R.id.activity_title);
        titleView.setText(labels.getFreeAccessLabel());
        RelativeLayout header = (RelativeLayout) findViewById(R.id.header_layout);
        header.setBackgroundResource(R.drawable.header_large);

        // The grid is only built for a non-null, non-empty list; otherwise the table stays empty.
        ArrayList<Freesite> freesites = ProfileDataProvider.getFreesites();
        if (freesites != null && freesites.size() > 0)
        {
            populateGrid(freesites);
        }

    }

    /**
     * Starts a new TableRow every fifth item, so 12 sites give rows of 5, 5 and 2. Because a row
     * is created at i = 0, tableRow is set before the first addView.
     */
    private void populateGrid(ArrayList<Freesite> freesites) {

        int interval = 5;
        TableRow.LayoutParams params = null;
        TableRow tableRow = null;
        for (int i=0; i < freesites.size(); i++) {
            if (i%interval == 0) {
                tableRow = new TableRow(this);
                gridTable.addView(tableRow);
            }

            Freesite freesite = freesites.get(i);
            // Each cell is 50dp square with 10dp margins, converted to pixels for this screen.
            params = new TableRow.LayoutParams(PaymentSessionHelper.dpToPx(50, this),PaymentSessionHelper.dpToPx(50, this));
            int margin = PaymentSessionHelper.dpToPx(10, this);
            params.setMargins(margin, margin, margin, margin);
            // Fills the image id and the 50x50 size into the URL template's placeholders.
            String imgUrl = RequestTypes.FREESITE_IMG_URL.replace(RequestTypes.IMG_ID_PARAM, freesite.imageUrl).replace(RequestTypes.IMG_SIZE_PARAM, "50x50");
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new FreesiteClickListener(this, freesite));
            // One task per thumbnail; each downloads independently and only touches its own
            // ImageView.
            ImageLoadTask imageLoadTask = new ImageLoadTask(imageView, imgUrl);
            imageLoadTask.execute();
            tableRow.addView(imageView);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
        // Skipped once update() has cleared the view; otherwise the view slides up from a fifth of
        // the screen height, with defaultSize as the duration.
        if (imageView != null)
        {
            PropertyAnimator anim = PropertyAnimator.ofFloat(imageView, "translationY", screenHeight/5,0);
            anim.setDuration(defaultSize);
            anim.start();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        update();
    }

    /**
     * Downloads one bitmap off the main thread and sets it on its target view.
     */
    public final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap>
    {
        private ImageView target;

        private String url;

        private ImageGridActivity outer;
        public ImageLoadTask(ImageView target, String url) {
            super();
            outer = ImageGridActivity.this;
            this.target = target;
            this.url	= url;
        }

        @Override
        protected final Bitmap doInBackground(Void... params)
        {
            Bitmap bmp = null;
            // A new client is created for each download and shut down in finally, whether or not
            // the request succeeded.
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(this.url);
            try
            {
                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity entity = response.getEntity();
                InputStream ins = entity.getContent();
                bmp = BitmapFactory.decodeStream(ins);
            }
            catch (ClientProtocolException e)
            {
                // Failures are only logged; bmp stays null and the cell keeps no image.
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes the response stream and the client's connections.
                httpClient.getConnectionManager().shutdown();
            }
            return bmp;
        }

        @Override
        protected final void onPostExecute(Bitmap result)
        {
            // Runs on the UI thread; a null result from a failed or undecodable download leaves
            // the view unchanged.
            if (result != null)
            {
                target.setImageBitmap(result);
            }
        }
    }
}
