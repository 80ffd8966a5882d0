/*
 * Runs a leave-message form for a chat session. onCreate reads userNumber, userName, sessionId and
 * workNo from the launching intent, picks one of two label sets from
 * ConnectionState2.getLanguage(), and fills the labels, the category button and the reply-channel
 * toggle. The click listeners for those buttons are built in the constructor with this activity.
 * updateChannel sets replyVia and the reply field from the toggle's text. sendLeaveMessage turns
 * the form values into a JSON request on WebchatClient's shared static requestParams and posts it.
 * The static instance is set in onStart and cleared in onStop, so getCurrent and getInstance
 * return an activity only between those two calls.
 */
package app.ui;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity2 extends BaseActivity2
{
    private final int mode;
    private final int otherMode;
    /**
     * Holds the activity between onStart and onStop; null at any other time, including before the
     * first start.
     */
    private static ChatActivity2 instance;
    public String userNumber;
    private String workNo;
    private boolean submitted;
    public boolean busy;
    private Button submitButton;
    private SubmitClickListener3 submitListener;
    private StartClickListener emailListener;
    private ChoiceViewClickListener channelListener;
    protected String emailId;
    Button emailButton;
    int selectedIndex;
    private TextView headerView;
    String linkMan;
    EditText linkManInput;
    LabelStrings chatTexts;
    protected String messagePurpose;
    EditText emailInput;
    Button channelToggle;
    EditText contentInput;
    String[] fieldLabels;
    public String userName;
    public String sessionId;
    protected String title;
    protected String replyVia;
    String[] channelNames;
    int channelIndex;
    TextView replyView;
    EditText replyViaInput;
    protected String emailAddress;
    protected String content;
    private TextView userNameView;
    private TextView emailView;
    private TextView sessionView;
    private TextView hintView;
    private TextView userNumberView;
    private TextView contentView3;
    
    static {
        ChatActivity2.instance = null;
    }
    
    public ChatActivity2() {
        this.mode = 0;
        this.otherMode = 1;
        this.selectedIndex = 0;
        // Three category labels filled in onCreate from chatTexts: index 0 complaint, 1 service
        // request, 2 information; the category button starts on index 0.
        this.fieldLabels = new String[3];
        this.channelIndex = 0;
        // Index 0 holds the literal "Email" and index 1 the localized phone label; updateChannel
        // decides the reply channel by comparing the toggle's text with these two entries.
        this.channelNames = new String[2];
        this.submitted = false;
        this.busy = false;
        // The listeners are built here with this activity and only attached to the buttons in
        // onCreate, once the views exist.
        this.submitListener = new SubmitClickListener3(this);
        this.emailListener = new StartClickListener(this);
        this.channelListener = new ChoiceViewClickListener(this);
    }
    
    // Builds the leave-message request and sends it
    static void sendLeaveMessage(final ChatActivity2 activity, final String userNumber, final String userName, final String emailId, final String linkMan, final String messagePurpose, final String sessionId, final String replyVia, final String title, final String content) {
        // The return value is not kept; the call hands WebchatClient a LeaveMessageRequestListener
        // for this activity before the parameters are built and posted.
        WebchatClient.getInstance(new LeaveMessageRequestListener(activity));
        try {
            // A fresh JSONObject replaces the static requestParams on every call, so no keys from
            // an earlier request carry over; the object reaches postRequest through
            // WebchatClient's static field, not as an argument.
            WebchatClient.requestParams = new JSONObject();
            // Android's JSONObject.put removes the key for a null value, so any argument that is
            // null, such as a missing intent extra, is left out of the request.
            WebchatClient.requestParams.put("userNumber", userNumber);
            WebchatClient.requestParams.put("userName", userName);
            WebchatClient.requestParams.put("operationType", "6");
            WebchatClient.requestParams.put("linkMan", linkMan);
            WebchatClient.requestParams.put("emailId", emailId);
            WebchatClient.requestParams.put("messagePrupose", messagePurpose);
            WebchatClient.requestParams.put("sessionId", sessionId);
            WebchatClient.requestParams.put("channelId", "015");
            WebchatClient.requestParams.put("replyVia", replyVia);
            WebchatClient.requestParams.put("title", title);
            WebchatClient.requestParams.put("content", content);
            // postRequest is reached only if every put succeeds; a JSONException skips it and just
            // prints the trace, so nothing is sent.
            WebchatClient.postRequest(WebchatClient.serverUrl);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
    
    static void showMessageDialog(final ChatActivity2 activity, final String message) {
        // The dialog helper is looked up for the parent activity, since this activity runs
        // embedded in a parent; the null listener leaves the dialog with no follow-up action.
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, message, null);
    }
    
    static void showConfirmationDialog(final ChatActivity2 activity) {
        // Same dialog call as showMessageDialog, but with the localized feedback-received text and
        // a ConfirmationDialogListener bound to the activity passed as listener.
        DialogHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.chatTexts.getFeedbackReceivedMessage(), new ConfirmationDialogListener(activity));
    }
    
    /**
     * true paints the error frame, false the normal one; clearInputBackground gives the same
     * result as passing false.
     */
    static void setInputBackground(final boolean highlighted, final EditText input) {
        if (highlighted) {
            input.setBackgroundResource(R.drawable.indicator_input_error);
        }
        else {
            input.setBackgroundResource(R.drawable.input_normal);
        }
    }
    
    static void clearInputBackground(final EditText input) {
        input.setBackgroundResource(R.drawable.input_normal);
    }
    
    static void returnToChatHome(final ChatActivity2 activity) {
        // ChatHomeActivity.current may be null; the NullPointerException is caught and printed so
        // the navigation below still runs. That navigation goes two levels up the parent chain,
        // which must be a MainTabActivity or the cast throws.
        try {
            ChatHomeActivity.current.refresh();
        }
        catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        ((MainTabActivity)activity.getParent().getParent()).navigateTo(ChatHomeActivity.class.getName());
    }
    
    public static ChatActivity2 getCurrent() {
        return ChatActivity2.instance;
    }

    /**
     * Alias of getCurrent: it never creates an activity and returns null outside the onStart to
     * onStop window.
     */
    public static ChatActivity2 getInstance() {
        return getCurrent();
    }
    
    /**
     * Always null: this screen supplies no image view.
     */
    @Override
    public final ImageView getImageView() {
        return null;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.leave_message);
        // getStringExtra yields null for any extra the intent lacks, so these four fields can be
        // null.
        this.userNumber = this.getIntent().getStringExtra("userNumber");
        this.userName = this.getIntent().getStringExtra("userName");
        this.sessionId = this.getIntent().getStringExtra("sessionId");
        this.workNo = this.getIntent().getStringExtra("workNo");
        ConnectionState2.init(this);
        // Language 0 selects LocalizedStrings2, any other value LocalizedStrings; ConnectionState2
        // is initialized with this activity before the language is read.
        if (ConnectionState2.getLanguage() == 0) {
            this.chatTexts = new LocalizedStrings2();
        }
        else {
            this.chatTexts = new LocalizedStrings();
        }
        (this.headerView = (TextView)this.findViewById(R.id.leave_header)).setText((CharSequence)"3Chat Chatting");
        (this.userNumberView = (TextView)this.findViewById(R.id.leave_prompt)).setText((CharSequence)this.chatTexts.getLeaveMessageForAgentPrompt());
        this.userNameView = (TextView)this.findViewById(R.id.leave_contact_label);
        this.emailView = (TextView)this.findViewById(R.id.leave_service_label);
        this.sessionView = (TextView)this.findViewById(R.id.leave_channel_label);
        this.replyView = (TextView)this.findViewById(R.id.leave_reply_label);
        this.hintView = (TextView)this.findViewById(R.id.leave_title_label);
        this.contentView3 = (TextView)this.findViewById(R.id.leave_body_label);
        this.userNameView.setText((CharSequence)this.chatTexts.getContactPersonLabel());
        this.emailView.setText((CharSequence)this.chatTexts.getServiceTypeLabel());
        this.sessionView.setText((CharSequence)this.chatTexts.getContactViaLabel());
        this.hintView.setText((CharSequence)this.chatTexts.getTitleLabel());
        this.contentView3.setText((CharSequence)this.chatTexts.getMessageBodyLabel());
        this.linkManInput = (EditText)this.findViewById(R.id.leave_contact_input);
        this.emailButton = (Button)this.findViewById(R.id.leave_service_button);
        this.channelToggle = (Button)this.findViewById(R.id.leave_channel_button);
        this.replyViaInput = (EditText)this.findViewById(R.id.leave_reply_input);
        this.emailInput = (EditText)this.findViewById(R.id.leave_title_input);
        this.contentInput = (EditText)this.findViewById(R.id.leave_body_input);
        (this.submitButton = (Button)this.findViewById(R.id.leave_submit)).setText((CharSequence)this.chatTexts.getSendLabel());
        this.fieldLabels[0] = this.chatTexts.getComplaintLabel();
        this.fieldLabels[1] = this.chatTexts.getServiceRequestLabel();
        this.fieldLabels[2] = this.chatTexts.getInformationLabel();
        this.emailButton.setText((CharSequence)this.fieldLabels[0]);
        // Only the phone entry is localized; because updateChannel compares case-insensitively
        // against these entries, the toggle's text must stay equal to one of them for the reply
        // field to update.
        this.channelNames[0] = "Email";
        this.channelNames[1] = this.chatTexts.getPhoneLabel();
        this.channelToggle.setText((CharSequence)this.channelNames[0]);
        // Runs after the toggle shows channelNames[0], so the form opens in email mode:
        // email-address label, empty editable reply field, replyVia "1".
        this.updateChannel();
        this.emailButton.setOnClickListener(this.emailListener);
        this.channelToggle.setOnClickListener(this.channelListener);
        this.submitButton.setOnClickListener(this.submitListener);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        ChatActivity2.instance = this;
    }
    
    @Override
    protected void onStop() {
        // Cleared before super.onStop, so getCurrent stops returning this activity as soon as it
        // is stopped.
        ChatActivity2.instance = null;
        super.onStop();
    }
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity stays open and an exit prompt with an
        // ActivityExitListener for this activity is shown instead.
        DialogHelper.getInstance(this.getParent()).showDialog(null, -1, 1, this.chatTexts.getExitChatPrompt(), new ActivityExitListener(this));
    }
    
    /**
     * Left empty: this screen has nothing to refresh here.
     */
    @Override
    public final void update() {
    }
    
    final void updateChannel() {
        // Phone mode: the reply field shows the user's number, is locked, and replyVia becomes
        // "2". Email mode below clears and unlocks the field and sets "1". If the toggle text
        // matches neither entry, nothing changes and replyVia keeps its previous value.
        if (this.channelNames[1].equalsIgnoreCase(this.channelToggle.getText().toString())) {
            this.replyView.setText((CharSequence)this.chatTexts.getTelephoneNumberLabel());
            this.replyViaInput.setText((CharSequence)this.userNumber);
            this.replyViaInput.setEnabled(false);
            this.replyVia = "2";
        }
        else if (this.channelNames[0].equalsIgnoreCase(this.channelToggle.getText().toString())) {
            this.replyView.setText((CharSequence)this.chatTexts.getEmailAddressLabel());
            this.replyViaInput.setText((CharSequence)"");
            this.replyViaInput.setEnabled(true);
            this.replyVia = "1";
        }
    }
    
    // After a valid form was read: the inputs are emptied for the next message.
    final void resetForm() {
        // Only contact, title and body are cleared here; the reply field is reset by
        // updateChannel, to the user's number in phone mode or to empty in email mode.
        this.linkManInput.setText("");
        this.emailInput.setText("");
        this.contentInput.setText("");
        this.updateChannel();
    }
    
    final String getWifiIpAddress() {
        try {
            // WifiInfo.getIpAddress packs the address with its first octet in the lowest byte, so
            // the bytes are printed from low to high; for example 0x0100A8C0 prints as
            // 192.168.0.1. The top byte uses >>> so a set sign bit cannot leak in.
            final int ipAddress = ((WifiManager)this.getSystemService("wifi")).getConnectionInfo().getIpAddress();
            return String.format(Locale.getDefault(), "%d.%d.%d.%d", ipAddress & 0xFF, ipAddress >> 8 & 0xFF, ipAddress >> 16 & 0xFF, ipAddress >>> 24);
        }
        catch (Exception ex) {
            // Any exception, for example a missing Wi-Fi service, is logged and turned into a null
            // result.
            Log.e("TAG", ex.getMessage());
            return null;
        }
    }
    
    // Returns the first non-loopback IPv4 address of any network interface
    public static String buildStandbyAnim() {
        try {
            // Interfaces and their addresses are scanned in enumeration order and the first match
            // returns at once; null comes back when none matches or when a SocketException occurs,
            // which is logged.
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                final Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    final InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch (SocketException ex) {
            Log.e("TAG", "Exception in Get IP Address: " + ex.toString());
        }
        return null;
    }
}
