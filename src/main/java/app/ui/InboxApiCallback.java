/*
 * Handles the reply to the inbox notification request for NotificationActivity. Every outcome
 * first stops the "API GET NOTIFICATION" timer of the INBOX PerfLogger, passing true on the four
 * failure paths and false only on success. Failures hide the activity's progress and then either
 * show the message in a dialog or offer a retry. onResponse parses the JSON into the static
 * NotificationActivity.items and builds one notification_row view per item straight into the list
 * container, filling date, age and message text.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class InboxApiCallback
  implements ResponseHandler.Callback
{
  final NotificationActivity inbox;

  InboxApiCallback(NotificationActivity inbox)
  {
    this.inbox = inbox;
  }

  @Override
  public final void buildStandbyAnim()
  {
    PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
    NotificationActivity.hideProgress();
    // A retry goes through the no-connection dialog, with this callback wrapped in RefreshCallback.
    inbox.showPositiveDialogFor(inbox, new RefreshCallback(this));
  }

  @Override
  public final void loadBackgroundFrames(String message)
  {
    PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
    NotificationActivity.hideProgressOnError();
    NotificationActivity.showErrorDialog(inbox, message);
  }

  @Override
  public final void onProgress(String msg, int msgID)
  {
    PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
    NotificationActivity.hideProgressOnStart();
    NotificationActivity.showMessageDialog(inbox, msg);
  }

  @Override
  public final void onResponse(JSONObject object)
  {
    PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", false);
    NotificationActivity.hideProgressOnMessage();
    // Items are read back from NotificationParser's shared state, so parse must run before
    // getItems; the static NotificationActivity.items list is then shared with the list view.
    NotificationParser.parse(object);
    NotificationActivity.items = NotificationParser.getItems();
    inbox.listView.setListItems(NotificationActivity.items);
    
    SelectableListView listView = inbox.listView;
    ConnectionState2.init(inbox);
    int language = ConnectionState2.getLanguage();
    Date localDate = new Date();
    // Item dates must match this pattern exactly; localDate is taken once, so every row's age is
    // measured from the same instant.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    // Rows are inflated and added directly to listContainer rather than through an adapter, and
    // each holder is also appended to listView.items.
    for (int index = 0; index < listView.listItems.size(); index++)
    {
      NotificationItem item = listView.listItems.get(index);
      View itemView = listView.inflater.inflate(R.layout.notification_row, null);
      SelectableListView.ItemViewHolder holder = listView.new ItemViewHolder();
      holder.summaryView = (TextView) itemView.findViewById(R.id.notif_date);
      holder.valueView = (TextView) itemView.findViewById(R.id.notif_age);
      holder.extraView = (TextView) itemView.findViewById(R.id.notif_message);
      holder.titleView = (TextView) itemView.findViewById(R.id.notif_full_message);
      holder.iconView = (ImageView) itemView.findViewById(R.id.notif_arrow);
      listView.items.add(holder);
      holder.summaryView.setText(item.date);
      
      String itemDate = "";
      
      try
      {
        Date itemDateInstance = formatter.parse(item.date);
        long itemDatePast = itemDateInstance.getTime();
        long now = localDate.getTime();
        long age = now - itemDatePast;
        // Example: an item dated one hour before localDate gives age 3,600,000 ms, which
        // formatDuration renders in the selected language.
        itemDate = PaymentSessionHelper.formatDuration(age, language);
      }
      catch (Exception e) {
      }
      
      holder.valueView.setText(itemDate);
      // item.message must be non-null, since trim() on null throws and stops the remaining rows
      // from being built.
      holder.extraView.setText(item.message.trim());
      holder.titleView.setText(item.message.trim());
      
      // Status 1 gives the short message the read style; any other status keeps the layout's
      // default appearance.
      if (item.status == 1) {
        holder.extraView.setTextAppearance(listView.context, R.style.notification_read);
      }
      // The row's index into listItems is stored as its tag for the shared click listener.
      itemView.setTag(index);
      itemView.setOnClickListener(new NotificationClickListener(listView));
      listView.listContainer.addView(itemView);
    }
    
    // The summary is logged only after every row is in place.
    PerfLogger.forModule("INBOX").logSummary();
  }

  @Override
  public final void stopAnims()
  {
    PerfLogger.forModule("INBOX").stopTimer("API GET NOTIFICATION", true);
    NotificationActivity.hideProgressOnFinish();
    // A retry goes through the maintenance dialog, with this callback wrapped in RefreshCallback.
    inbox.showNegativeDialogFor(inbox, new RefreshCallback(this));
  }
}
