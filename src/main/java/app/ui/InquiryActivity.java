/*
 * Screen where a subscriber enters a number, name and message, chooses complaint or inquiry, then
 * either opens a live chat or sends the text as feedback. onCreate inflates the layout, fills
 * every label from dialogFactory, prefills the number from ConnectionState2 and wires
 * ChatClickListener and ConnectivityClickListener to the chat and send buttons. The static helpers
 * are reached from those listeners: openChat passes session, user fields and service type to
 * ChatActivity through the parent NavigationHost. sendFeedback checks the input and starts a
 * WebchatClient request answered through FeedbackResponseListener. serviceType, read by both
 * helpers, starts at 0.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

import com.talvarel.bima.tablet.R;

public class InquiryActivity extends BaseBannerActivity {

    private Handler handler = new Handler();

    EditText numberInput;

    /**
     * Reads sessionId, userNumber and userName at call time; fields still null are put into the
     * intent as null extras.
     */
    static void openChat(InquiryActivity activity, int serviceType) {
        // The parent activity must implement NavigationHost or the cast below throws
        // ClassCastException; the current class name is passed as the origin.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("sessionId", activity.sessionId);
        intent.putExtra("userNumber", activity.userNumber);
        intent.putExtra("userName", activity.userName);
        intent.putExtra("serviceType", serviceType);
        ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
    }

    static void closeDialog() {
        NavigationHelper.closeDialog();
    }

    // serviceType 0 is sent as a complaint, anything else as an inquiry
    static void sendFeedback(InquiryActivity activity, String first, String second, String third) {
        // first and second must be non-null, since isEmpty on null throws; if either is empty the
        // current dialog is closed and a type 2 dialog with the form check message is shown
        // instead of sending. third is not checked and may be empty.
        if (first.isEmpty() || second.isEmpty()) {
            closeDialog();
            NavigationHelper.getInstance(activity.getParent()).showDialog(null, -1, 2, activity.dialogFactory.getFormCheckMessage(), null);
            return;
        }
        // FeedbackResponseListener is handed to getInstance before the static startRequest call
        // that sends the three fields.
        WebchatClient.getInstance(new FeedbackResponseListener(activity));
        WebchatClient.startRequest(first, second, third,
                activity.serviceType == 0 ? WebchatClient.RequestType.Complaint : WebchatClient.RequestType.Inquiry);
    }

    @Override
    public final ImageView getImageView() {
        return null;
    }

    @Override
    public final void update() {
    }

    String serviceKey;
    /**
     * 0 selects a complaint request and any other value an inquiry, matching labels[0] and
     * labels[1].
     */
    int serviceType = 0;

    /**
     * Filled in onCreate with the complaint label at index 0 and the inquiry label at index 1, the
     * same order as serviceType.
     */
    String[] labels = new String[2];
    Button chatButton;
    EditText messageInput;

    String userNumber;
    String userName;
    String sessionId;
    String ipAddress;
    private TextView title;
    private TextView header;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private Button sendButton;

    /**
     * WifiManager gives the address as an int in little-endian order, so bytes are printed lowest
     * first: 0x0101A8C0 yields 192.168.1.1. The top byte uses >>> so a value such as 192 is not
     * sign-extended into a negative number. Any exception, such as a missing Wi-Fi service, is
     * logged and null returned.
     */
    final String getLocalIpAddress()
    {
        try {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            return  String.format(Locale.getDefault(), "%d.%d.%d.%d",
                    (ipAddress & 0xff),(ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff),
                    (ipAddress >>> 24));
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
            return null;
        }
    }

    /**
     * Walks every network interface and returns the text of the first address that is neither
     * loopback nor IPv6; interface order decides the winner when several qualify. Returns null
     * when none matches or the interfaces cannot be listed.
     */
    public static String stopAnims() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress
                            .getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("TAG", "Exception in Get IP Address: " + ex.toString());
        }
        return null;
    }

    // Before the inquiry goes out: the keyboard closes and the loading dialog shows.
    final void updateUi() {
        hideKeyboard(this);
        showErrorDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        this.title = (TextView) findViewById(R.id.title);
        this.title.setText("3Chat Chatting");

        header = (TextView) findViewById(R.id.textView);
        header.setText(dialogFactory.getCareWelcomeMessage());

        numberInput = (EditText) this.findViewById(R.id.msisdn);
        messageInput = (EditText) this.findViewById(R.id.message);
        chatButton = (Button) this.findViewById(R.id.search);
        sendButton = (Button) this.findViewById(R.id.send);

        firstLabel = (TextView) findViewById(R.id.firstLabel);
        secondLabel = (TextView) findViewById(R.id.secondLabel);
        thirdLabel = (TextView) findViewById(R.id.thirdLabel);

        this.firstLabel.setText(dialogFactory.getSubscriberNumberLabel());
        this.secondLabel.setText(dialogFactory.getNameFieldLabel());
        this.thirdLabel.setText(dialogFactory.getServiceTypeLabel());
        this.sendButton.setText(dialogFactory.getSendLabel());

        labels[0] = dialogFactory.getComplaintLabel();
        labels[1] = dialogFactory.getInquiryLabel();
        // The chat button starts on the complaint label, matching the initial serviceType of 0.
        chatButton.setText(labels[0]);

        numberInput.setText(ConnectionState2.getMsisdn());
        chatButton.setOnClickListener(new ChatClickListener(this));
        sendButton.setOnClickListener(new ConnectivityClickListener(this));
    }



}
