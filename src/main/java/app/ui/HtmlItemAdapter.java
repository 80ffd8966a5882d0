/*
 * Adapts a list of StatusInfo items to chat rows in a ListView. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag. It styles each row as a right-aligned user bubble
 * when the item's success flag is set and as a left-aligned agent bubble otherwise. It then shows
 * the item's message reduced to plain text by decoding HTML twice and stripping leftover tags and
 * entities. The count is zero and getItem returns null when no list was supplied.
 */
package app.ui;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.util.ArrayList;

public final class HtmlItemAdapter extends BaseAdapter {
    private ChatActivity context;
    public final ArrayList items;

    /**
     * Caches the four child views of a row so recycled rows skip the findViewById lookups.
     */
    static final class ViewHolder {
        public LinearLayout rowLayout;
        public LinearLayout badgeLayout;
        public TextView textView;
        public TextView subText;

        private ViewHolder() {
        }
    }

    @Override
    public final Object getItem(int position) {
        if (this.items != null) {
            return (StatusInfo) this.items.get(position);
        }
        return null;
    }

    public HtmlItemAdapter(ChatActivity context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StatusInfo iItem = null;
        if (this.items != null) {
            iItem = (StatusInfo) this.items.get(position);
        }
        View rootView;
        ViewHolder viewHolder;
        LinearLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams relativeParams;
        LinearLayout.LayoutParams subLayoutParams;
        String html1;
        String newString;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // A new row is inflated only when no recycled view is offered; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            rootView = layoutInflater.inflate(R.layout.chat_row, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) rootView.findViewById(R.id.chat_text);
            viewHolder.rowLayout = (LinearLayout) rootView.findViewById(R.id.chat_row_layout);
            viewHolder.badgeLayout = (LinearLayout) rootView.findViewById(R.id.chat_bubble);
            viewHolder.subText = (TextView) rootView.findViewById(R.id.chat_subtext);
            rootView.setTag(viewHolder);
        } else {
            rootView = convertView;
            viewHolder = (ViewHolder) rootView.getTag();
        }
        if (iItem.success) {
            viewHolder.textView.setTextColor(Color.parseColor("#000000"));
            viewHolder.badgeLayout.setBackgroundResource(R.drawable.chat_bubble_user);
            layoutParams = (LinearLayout.LayoutParams) viewHolder.badgeLayout.getLayoutParams();
            // Gravity 5 is RIGHT; the bubble, the text and the subtext all lean right for a user
            // message.
            layoutParams.gravity = 5;
            viewHolder.badgeLayout.setLayoutParams(layoutParams);
            relativeParams = (RelativeLayout.LayoutParams) viewHolder.rowLayout.getLayoutParams();
            // Rule 9 (ALIGN_PARENT_LEFT) is cleared before rule 11 (ALIGN_PARENT_RIGHT) is set,
            // because a recycled row may still carry the agent side's rule.
            relativeParams.addRule(9, 0);
            relativeParams.addRule(11);
            viewHolder.rowLayout.setLayoutParams(relativeParams);
            layoutParams = (LinearLayout.LayoutParams) viewHolder.textView.getLayoutParams();
            layoutParams.gravity = 5;
            viewHolder.textView.setLayoutParams(layoutParams);
            subLayoutParams = (LinearLayout.LayoutParams) viewHolder.subText.getLayoutParams();
            subLayoutParams.gravity = 5;
            viewHolder.subText.setLayoutParams(subLayoutParams);
        } else {
            viewHolder.badgeLayout.setBackgroundResource(R.drawable.chat_bubble_agent);
            layoutParams = (LinearLayout.LayoutParams) viewHolder.badgeLayout.getLayoutParams();
            // Gravity 3 is LEFT; agent bubbles mirror the user branch, clearing rule 11 and
            // setting rule 9.
            layoutParams.gravity = 3;
            viewHolder.badgeLayout.setLayoutParams(layoutParams);
            relativeParams = (RelativeLayout.LayoutParams) viewHolder.rowLayout.getLayoutParams();
            relativeParams.addRule(11, 0);
            relativeParams.addRule(9);
            viewHolder.rowLayout.setLayoutParams(relativeParams);
            layoutParams = (LinearLayout.LayoutParams) viewHolder.textView.getLayoutParams();
            layoutParams.gravity = 3;
            viewHolder.textView.setLayoutParams(layoutParams);
            subLayoutParams = (LinearLayout.LayoutParams) viewHolder.subText.getLayoutParams();
            subLayoutParams.gravity = 3;
            viewHolder.subText.setLayoutParams(subLayoutParams);
            viewHolder.textView.setTextColor(Color.parseColor("#000000"));
        }
        String html = iItem.message.toString();
        // Decoded twice so doubly escaped text ends as plain text. For example,
        // "&amp;lt;b&amp;gt;Hi" becomes "&lt;b&gt;Hi", then "<b>Hi", and the tag pass below leaves
        // "Hi".
        html1 = Html.fromHtml(html).toString();
        html1 = Html.fromHtml(html1).toString();
        // First whole tags are removed, then a '<' through the end of its line. Next, once, text
        // up to a leftover '>' is dropped, and finally any remaining &nbsp; and &amp; entities.
        newString = html1.replaceAll("<(.*?)\\>", "").replaceAll("<(.*?)\\\n", "").replaceFirst("(.*?)\\>", "").replaceAll("&nbsp;", "").replaceAll("&amp;", "");
        viewHolder.textView.setText(newString);
        // The subtext is cleared on every call, so a recycled row never shows stale text.
        viewHolder.subText.setText(null);
        return rootView;
    }
}
