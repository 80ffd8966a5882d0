/*
 * Click handler on the inquiry screen that copies both inputs into the activity and picks an IP
 * address from the Wi-Fi state. It then refreshes the screen and sends the feedback.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

final class ConnectivityClickListener implements View.OnClickListener {
    private InquiryActivity owner;
    ConnectivityClickListener(InquiryActivity inquiryActivity) {
        this.owner = inquiryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.userNumber = this.owner.numberInput.getText().toString();
        this.owner.userName = this.owner.messageInput.getText().toString();

        ConnectivityManager connMgr = (ConnectivityManager)this.owner.getSystemService("connectivity");
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // When Wi-Fi is connected, the device's local address is used; otherwise the value
        // returned by stopAnims is stored as the address.
        if(mWifi.isConnected()) {
            this.owner.ipAddress = this.owner.getLocalIpAddress();
        } else {
            this.owner.ipAddress = InquiryActivity.stopAnims();
        }

        // The fields are set first so that updateUi and sendFeedback see the new values.
        this.owner.updateUi();
        InquiryActivity.sendFeedback(this.owner, this.owner.userNumber, this.owner.userName, this.owner.ipAddress);
    }
}
