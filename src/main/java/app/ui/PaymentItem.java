/*
 * Holds one payment option as plain public strings. The constructor uses chained assignment to
 * write each argument into its own field and into the alias fields at once.
 */
package app.ui;

/**
 * One payment channel: its code ("-99" default, "00" balance, "01"/"09" card, "02" bank transfer,
 * "03" credit, "04" internet banking), its name, its payment page URL and its minimum amount.
 */
public final class PaymentItem {
	public String channel;
	public String name;
	public String url;
	public String minAmount;
	/** The same values under the names the payment screens read. */
	public String channelCode, methodCode, channelName, paymentName, channelUrl, detail;

	public PaymentItem(String channel, String name, String url, String minAmount) {
		// The aliases are copies set once, so assigning channel later leaves channelCode and
		// methodCode unchanged.
		this.channel = channelCode = methodCode = channel;
		this.name = channelName = paymentName = name;
		this.url = channelUrl = detail = url;
		this.minAmount = minAmount;
	}
}
