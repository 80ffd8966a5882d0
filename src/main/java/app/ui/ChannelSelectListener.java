/*
 * Handles a tap in a payment-channel list by picking one of three paths from the tapped item's
 * channel code. The host PaymentActivity supplies the channel list, the balance and promo flags
 * and the package data. One code shows an error dialog and requests an upsell. Three codes open
 * PaymentChannelActivity through the parent NavigationHost. Every other code starts payment
 * directly.
 */
package app.ui;

import android.content.Intent;

final class ChannelSelectListener implements ChannelSelector.ItemClickListener {
    private PaymentActivity host;

    ChannelSelectListener(PaymentActivity host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(int i) {
        // The position is used as an index into the host's current channel list, so the list must
        // not change between showing and tapping.
        PaymentItem item = this.host.paymentChannels.get(i);
        // Only this branch compares case-insensitively; the three codes below must match exactly.
        if (item.channelCode.equalsIgnoreCase("00")) {
            this.host.showErrorDialog();
            PaymentActivity.requestUpsell(this.host, this.host.paymentData.packageId, item);
            return;
        }
        if (item.channelCode.equals("01") || item.channelCode.equals("09") || item.channelCode.equals("02")) {
            PaymentActivity activity = this.host;
            Intent intent = new Intent(activity, PaymentChannelActivity.class);
            // Promo sessions take package data from the promo model; other sessions load the
            // stored item by the host's itemId.
            ListItem paymentInfo = activity.isPromo ? PaymentSessionHelper.toPackageItem(activity.promoModel) : PaymentDataStore.load(activity, activity.itemId);
            intent.putExtra("PAYMENTCHANNEL", item.channelCode);
            intent.putExtra("AMOUNT", paymentInfo.tariff);
            intent.putExtra("PAYMENTNAME", item.channelName);
            intent.putExtra("pnm", paymentInfo.name);
            intent.putExtra("u", item.channelUrl);
            intent.putExtra("packageCode", paymentInfo.packageId);
            // With isBalance true and channel "09", the intent carries dt = TYPE_CODE_1 ("01"),
            // PKG_TYPE = "balance" and a title extra. Otherwise dt is TYPE_CODE_2 and PKG_TYPE is
            // empty.
            intent.putExtra("dt", activity.isBalance ? PaymentRequestBuilder.TYPE_CODE_1 : PaymentRequestBuilder.TYPE_CODE_2);
            intent.putExtra("PKG_TYPE", activity.isBalance ? "balance" : "");
            if (activity.isBalance) {
                intent.putExtra("title", paymentInfo.name);
            }
            ((NavigationHost) activity.getParent()).navigate(activity.getClass().getName(), intent);
            return;
        }
        // A null third argument means no prior server response is passed on.
        PaymentActivity.startPayment(this.host, item, (String) null);
    }
}
