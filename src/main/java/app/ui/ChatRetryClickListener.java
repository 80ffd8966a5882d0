/*
 * Handles the chat's retry button: it first polls for the agent's lines with an empty message,
 * then requests a new session from the device's IP address.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * The chat's menu button (the retry): asks the server again for the agent's lines now, and asks for a
 * session from this device's IP (on Wi-Fi its local address, else the first IPv4, as
 * ConnectivityClickListener picks it), whose reply (ConnectionCallback) opens the leave-a-message form.
 */
final class ChatRetryClickListener implements View.OnClickListener {
	private ChatActivity owner;

	ChatRetryClickListener(ChatActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.receiveChatMessage(owner.userNumber, owner.userName, owner.sessionId, "");
		NetworkInfo wifi = ((ConnectivityManager) owner.getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// On Wi-Fi the owner's local address is used; otherwise ChatActivity's device-wide lookup
		// supplies it.
		String ipAddress = wifi.isConnected() ? owner.getLocalIpAddress() : ChatActivity.getDeviceIpAddress();
		owner.startChatSession(owner.userNumber, owner.userName, ipAddress);
	}
}
