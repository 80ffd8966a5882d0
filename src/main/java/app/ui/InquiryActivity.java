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

public class InquiryActivity extends BaseBannerActivity {

    private Handler handler = new Handler();

    EditText numberInput;

    static void openChat(InquiryActivity activity, int serviceType) {
        Intent intent = new Intent(activity, ChatSessionActivity.class);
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
        FeedbackRequest.setListener(new FeedbackResponseListener(activity));
        FeedbackRequest.send(first, second, third,
                activity.serviceType == 0 ? FeedbackRequest.Category.Complaint : FeedbackRequest.Category.Inquiry);
    }

    @Override
    public final ImageView getImageView() {
        return null;
    }

    @Override
    public final void update() {
    }

    String serviceKey;
    int serviceType = 0;

    String[] labels = new String[2];
    Button chatButton;
    EditText messageInput;

    String userNumber;
    String userName;
    String sessionId;
    private TextView title;
    private TextView header;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private Button sendButton;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        this.title = (TextView) findViewById(R.id.title);
        this.title.setText("3Chat Chatting");

        header = (TextView) findViewById(R.id.textView);
        header.setText(Labels.getTitle());

        numberInput = (EditText) this.findViewById(R.id.msisdn);
        messageInput = (EditText) this.findViewById(R.id.message);
        chatButton = (Button) this.findViewById(R.id.search);
        sendButton = (Button) this.findViewById(R.id.send);

        firstLabel = (TextView) findViewById(R.id.firstLabel);
        secondLabel = (TextView) findViewById(R.id.secondLabel);
        thirdLabel = (TextView) findViewById(R.id.thirdLabel);

        this.firstLabel.setText(Labels.getFirstLabel());
        this.secondLabel.setText(Labels.getSecondLabel());
        this.thirdLabel.setText(Labels.getThirdLabel());
        this.sendButton.setText(Labels.getSendLabel());

        labels[0] = Labels.getOption1();
        labels[1] = Labels.getOption2();
        chatButton.setText(labels[0]);

        numberInput.setText(ConnectionState2.getMsisdn());
        chatButton.setOnClickListener(new ChatClickListener(this));
        sendButton.setOnClickListener(new ConnectivityClickListener(this));
    }



}
