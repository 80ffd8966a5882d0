/*
 * Activity that lists inbox notifications and reports which ones the user selected. onCreate fills
 * the labels, stamps perf timings, sends the inbox request with an InboxApiCallback and attaches
 * an ItemClickListener that collects ids into selectedIds. onPause counts list items with status 0
 * into the shared notification counter and, when ids were collected, posts them to the read
 * endpoint. The banner image view in backgroundLayout follows the same create-on-demand,
 * animate-on-resume, drop-on-pause cycle as in ImageGridActivity.
 */
package app.ui;

import android.os.Bundle;

import com.talvarel.bima.tablet.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationActivity extends BaseBannerActivity {

    SelectableListView listView;

    /**
     * Ids collected by ItemClickListener; because this is a set, selecting a notification twice
     * reports it once.
     */
    HashSet<Integer> selectedIds = new HashSet<Integer>();

    private ImageView imageView;

    private TextView headerView;

    private TextView titleView;

    private ItemClickListener clickListener;

    private NoOpCallback callbackHandler;

    private InboxApiCallback serviceCallback;

    /**
     * Static list that ItemClickListener indexes by clicked position, so its order must match the
     * list view's rows.
     */
    public static ArrayList<NotificationItem> items;

    private NotificationData unreadCounter;

    /**
     * The helpers are created with this activity before onCreate runs; the click listener is
     * attached to the list only at the end of onCreate.
     */
    public NotificationActivity()
    {
        super();
        clickListener	= new ItemClickListener(this);
        callbackHandler	= new NoOpCallback(this);
        serviceCallback	= new InboxApiCallback(this);

    }

    // Progress and dialog helpers used by the inbox request callbacks
    static void hideProgress()
    {
        NavigationHelper.dismissProgress();
    }

    static void hideProgressOnError()
    {
        NavigationHelper.dismissProgress();
    }

    /**
     * Shows the message through the NavigationHelper bound to the parent activity from
     * getParent().
     */
    static void showErrorDialog(NotificationActivity activity, String message)
    {
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    static void hideProgressOnStart()
    {
        NavigationHelper.dismissProgress();
    }

    static void hideProgressOnMessage()
    {
        NavigationHelper.dismissProgress();
    }

    static void showMessageDialog(NotificationActivity activity, String message)
    {
        NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }

    static void hideProgressOnFinish()
    {
        NavigationHelper.dismissProgress();
    }

    @Override
    public final ImageView getImageView()
    {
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
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);
        listView = (SelectableListView) findViewById(R.id.notification_list);
        backgroundLayout = (LinearLayout) findViewById(R.id.host);
        headerView = (TextView) findViewById(R.id.activity_title);
        titleView = (TextView) findViewById(R.id.txt_match_count);
        headerView.setText(labels.getNotificationLabel());
        titleView.setText(labels.getSummary() + ".");
        // Shared notification record whose count onPause overwrites.
        unreadCounter = ProfileDataProvider.getNotification();

        PerfLogger inboxLogger = PerfLogger.forModule("INBOX");
        // Start times are recorded only while PerfLogger is enabled, under the INBOX module.
        if (PerfLogger.enabled)
        {
            inboxLogger.totalLoadTime = System.currentTimeMillis();
        }
        PerfLogger eventLogger = PerfLogger.forModule("INBOX");
        if (PerfLogger.enabled)
        {
            eventLogger.durations.put("API GET NOTIFICATION", System.currentTimeMillis());
        }
        showErrorDialog();
        RequestBuilder.getInstance(serviceCallback);
        RequestBuilder.sendRequest(RequestTypes.NOTIFICATION_INBOX_URL);
        listView.setClickListener(clickListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        startSmileAnim();
        startBackgroundAnim();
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
        // Counts list items whose status is 0, so statuses [0, 1, 0] give 2. Any failure, such as
        // a missing list, is logged and the count reached so far is kept.
        int readCount = 0;
        try
        {
            for (int i = 0; i < listView.listItems.size(); i++)
            {
                if (listView.listItems.get(i).status == 0)
                {
                    readCount++;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Stored even when the loop failed; a missing counter is logged instead of crashing
            // the pause.
            unreadCounter.count = readCount;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (selectedIds != null && selectedIds.size() > 0)
        {
            JSONArray ids = new JSONArray();
            for (Integer id: selectedIds) {
                ids.put(id);
            }

            // Unlike the inbox request, this one is prepared with a null callback, so no reply is
            // handled here; if adding the ids to the shared requestJson fails, the request is not
            // sent.
            RequestBuilder.getInstance((ResponseHandler.Callback) null);
            try
            {
                RequestBuilder.requestJson.put("notification_id", ids);
                RequestBuilder.sendRequest(RequestTypes.NOTIFICATION_READ_URL);
            }
            catch (JSONException e)
            {

            }
        }
    }
}
