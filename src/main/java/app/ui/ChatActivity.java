/*
 * Runs one chat session screen. It reads the user's number, name, session id and service type from
 * the launching intent, shows messages in a list, and starts an expiry timer. Sending, starting
 * and polling a session all go through the static WebchatClient: each call registers a listener
 * first, then fills the shared requestParams and posts. Ending the chat always goes through
 * stopAnims, which cancels the timer and hands a feedback intent to the parent NavigationHost. A
 * static instance lets other code reach the visible activity.
 */
package app.ui;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.talvarel.bima.tablet.R;

public class ChatActivity extends BaseActivity2{
    private TextView titleView;
    private ListView messageList;
    String userNumber = "";
    String userName = "";
    String sessionId = "";
    private HtmlItemAdapter adapter;
    EditText messageInput;
    Button sendButton;
    FrameLayout endChatLayout;
    private FrameLayout menuLayout;
    String lastMessage;
    public CountDownTimer timer;
    public boolean isClosing = false;
    public boolean timedOut = false;
    private boolean isCreated = false;
    boolean isSessionEnded = false;
    static int TYPE_COMPLAINT = 1, TYPE_INQUIRY = 2;
    String remarks;
    int serviceType;
    String workNo = "";

    /**
     * Set in onCreate and onStart and cleared in onStop, so getInstance returns null whenever the
     * activity is not started.
     */
    private static ChatActivity instance = null;
    public static ChatActivity getInstance(){
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("TRICHATCARE", "On Create");

        instance = this;
        isCreated = true;

        setContentView(R.layout.activity_case_detail);

        // The string extras are null if the intent lacks them; serviceType falls back to 0, which
        // startChatSession treats as a complaint.
        userNumber = getIntent().getStringExtra("userNumber");
        userName = getIntent().getStringExtra("userName");
        sessionId = getIntent().getStringExtra("sessionId");
        serviceType = getIntent().getIntExtra("serviceType", 0);
        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText("3Chat Chatting");

        messageList = findViewById(R.id.messages);
        messageInput = findViewById(R.id.text_input);
        sendButton = findViewById(R.id.send_button);
        endChatLayout = findViewById(R.id.endChat);
        menuLayout = findViewById(R.id.menu_popup);

        endChatLayout.setVisibility(View.VISIBLE);
        endChatLayout.setEnabled(true);

        findViewById(R.id.btnPrevPage);

        // The list starts empty; addMessage appends to adapter.items directly.
        adapter  = new HtmlItemAdapter(this, new ArrayList<StatusInfo>());
        messageList.setAdapter(adapter);
        messageInput.setText("");
        isClosing = false;
        timedOut = false;
        isSessionEnded = false;

        String statusText = labels.getChatWelcomeMessage();

        StatusInfo statusInfo = new StatusInfo();
        statusInfo.message = statusText;
        statusInfo.success = false;

        // The welcome line is shown only when the label is non-empty, and it is marked as not
        // successful.
        if(!statusText.isEmpty()) addMessage(statusInfo);

        sendButton.setOnClickListener(new SubmitClickListener(this));
        endChatLayout.setOnClickListener(new ServiceClickListener(this));
        menuLayout.setOnClickListener(new ChatRetryClickListener(this));

        // The expiry timer starts here; restartTimer later replaces the field with an IdleTimer.
        timer = new ExpiryTimer(this).start();
    }

    @Override
    public void onBackPressed() {
        boolean lReturn = true;

        // Back leaves immediately, through stopAnims, only when the chat is already closing or has
        // timed out; otherwise the user must confirm in a dialog shown on the parent activity.
        if(isClosing) lReturn = true;
        else if(timedOut) lReturn = true;
        else lReturn = false;

        if(lReturn) {
            stopAnims();
        }
        else DialogHelper.getInstance(getParent()).showDialog(null,
                -1, 1, labels.getExitChatPrompt(), new CancelOnClickListener(this));
    }

    @Override
    protected void onStop() {
        instance = null;
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
    }

    /**
     * The list is scrolled to the last row, so the newest message stays visible.
     */
    final void addMessage(StatusInfo info) {
        adapter.items.add(info);
        adapter.notifyDataSetChanged();
        messageList.setSelection(messageList.getCount() - 1);
    }

    static void dismissDialog() {
        DialogHelper.dismissDialog();
    }

    // Stops the timer and asks whether the chat should be ended
    void showEndChatDialog() {
        // The timer is cancelled and cleared before the prompt, so it cannot fire again while the
        // dialog is open.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        DialogHelper.getInstance(getParent()).showDialog(null,
                -1, 2, labels.getChatTimeoutMessage(), new EndChatDialogListener(this));
    }

    void addChatMessage(String message, boolean success) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.message = message;
        statusInfo.success = success;

        // Empty messages are dropped, and the message must be non-null because isEmpty is called
        // on it.
        if(!message.isEmpty()) addMessage(statusInfo);
    }

    void startChatSession(String number, String name, String content) {
        // The callback is registered before the request is started, so the response reaches this
        // activity. A serviceType of 0 maps to Complaint and any other value maps to Inquiry.
        WebchatClient.getInstance(new ConnectionCallback(this, number, name));
        WebchatClient.startRequest(number, name, content,
                serviceType == 0 ? WebchatClient.RequestType.Complaint : WebchatClient.RequestType.Inquiry);
    }

    /**
     * requestParams is a shared static object that is replaced on each call. Operation type "2"
     * marks a send, and the listener keeps the message so the response can be matched to it.
     */
    void sendChatMessage(String number, String name, String message, String session) {
        WebchatClient.getInstance(new SendResponseListener(this, number, name, message));
        try {
            WebchatClient.requestParams = new JSONObject();
            WebchatClient.requestParams.put("userNumber", number);
            WebchatClient.requestParams.put("userName", name);
            WebchatClient.requestParams.put("operationType", "2");
            WebchatClient.requestParams.put("channelId", "015");
            WebchatClient.requestParams.put("sendMessge", message);
            WebchatClient.requestParams.put("sessionId", session);
            WebchatClient.postRequest(WebchatClient.serverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This uses the same request shape as sendChatMessage, but with operation type "3", and the
     * reply is handled by MessageReceiver.
     */
    void receiveChatMessage(String number, String name, String session, String message) {
        WebchatClient.getInstance(new MessageReceiver(this, message));
        Log.v("TRICHATCARE", "INSIDE RECEIVEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
        try {
            WebchatClient.requestParams = new JSONObject();
            WebchatClient.requestParams.put("userNumber", number);
            WebchatClient.requestParams.put("userName", name);
            WebchatClient.requestParams.put("operationType", "3");
            WebchatClient.requestParams.put("channelId", "015");
            WebchatClient.requestParams.put("sessionId", session);
            WebchatClient.requestParams.put("sendMessge", message);
            WebchatClient.postRequest(WebchatClient.serverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void restartTimer() {
        // The new IdleTimer is stored in the same field that stopAnims and showEndChatDialog
        // cancel.
        timer = new IdleTimer(this).start();
    }

    final String getLocalIpAddress() {
        try {
            WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The Wi-Fi address is packed low byte first. For example, 0x0101A8C0 gives 0xC0,
            // 0xA8, 0x01 and 0x01, which prints as 192.168.1.1.
            int ipAddress = wifiInfo.getIpAddress();

            String ipString = String.format(
                    Locale.getDefault(),
                    "%d.%d.%d.%d",
                    (ipAddress & 0xff),
                    (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff),
                    (ipAddress >>> 24)
            );

            return ipString;
        }catch (Exception e){
            Log.e("TAG", e.getMessage());
            // Any failure, such as a missing service or connection info, returns null instead of
            // throwing.
            return null;
        }
    }

    public static String getDeviceIpAddress() {
        try {
            // This returns the first non-loopback IPv4 address in interface enumeration order. It
            // returns null if there is none or if enumeration throws.
            final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                final List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && InetAddressUtils.isIPv4Address(addr.getHostAddress())) {
                        final String ipAddress = addr.getHostAddress();
                        return ipAddress.toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("TAG", "Exception in Get IP Address: " + ex.toString());
        }
        return null;
    }

    public final void stopAnims(){
        // The timer is stopped first so it cannot trigger another end-of-chat path after
        // navigation.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // 만족도 조사 화면 이동
        Intent intent = new Intent(this, FeedbackActivity.class);
        // The feedback screen receives the session id, user number, user name and work number.
        // workNo stays empty unless it is set elsewhere.
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("userNumber", userNumber);
        intent.putExtra("userName", userName);
        intent.putExtra("workNo", workNo);
        this.finish();
        ((NavigationHost)getParent()).navigate(getClass().getName(), intent);
    }

    @Override
    public final void update() {

    }

    @Override
    public final ImageView getImageView() {
        // There is no image view, so callers must handle null.
        return null;
    }
}
