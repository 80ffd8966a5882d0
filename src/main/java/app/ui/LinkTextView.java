/*
 * A TextView that finds link phrases in text and sends their clicks to one Refreshable.
 * gatherLinks scans a SpannableString with a Pattern and records each match as a Hyperlink holding
 * its text, bounds and a LinkSpan; linkPattern and extraLinkPattern are the two patterns kept for
 * this. Every LinkSpan click calls refresh on the listener, so setOnTextLinkClickListener must
 * have been called before any link is clicked.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView extends TextView {
    /**
     * Read by every LinkSpan of this view at click time, so replacing it changes what all existing
     * spans call.
     */
    Refreshable linkListener;
    public Pattern extraLinkPattern = Pattern.compile("Klik disini");
    public Pattern linkPattern = Pattern.compile("click here");
    public ArrayList<Hyperlink> links = new ArrayList<>();
    public SpannableString linkableText;

    public final class Hyperlink {
        public int end;
        CharSequence text;
        public int start;
        public app.ui.LinkTextView.LinkSpan span;
        private LinkTextView owner = LinkTextView.this;
        Hyperlink() {
            super();
        }
    }

    /**
     * The link text is only stored; a click ignores which span or view was hit and always calls
     * refresh on the owner's current listener.
     */
    public final class LinkSpan extends ClickableSpan {
        private LinkTextView owner;
        private String text;
        public LinkSpan(String str) {
            super();
            this.owner = LinkTextView.this;
            this.text = str;
        }
        @Override
        public final void onClick(View view) {
            this.owner.linkListener.refresh();
        }
    }

    public LinkTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnTextLinkClickListener(Refreshable onTextLinkClickListener) {
        this.linkListener = onTextLinkClickListener;
    }

    /**
     * Appends one Hyperlink per non-overlapping match, without clearing links or attaching spans
     * to str. Start is inclusive and end exclusive: in "Please click here now", linkPattern
     * gives start 7 and end 17.
     */
    public final void gatherLinks(ArrayList<Hyperlink> links, SpannableString str, Pattern pattern) {
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Hyperlink m = new Hyperlink();
            m.text = str.subSequence(start, end);
            m.span = new LinkSpan(m.text.toString());
            m.start = start;
            m.end = end;
            links.add(m);
        }
    }
}
