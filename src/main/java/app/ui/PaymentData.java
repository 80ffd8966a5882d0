/*
 * Holds four public strings, set together by the four-argument constructor or left null by the
 * empty one.
 */
package app.ui;

public final class PaymentData {

	public String first;

	public String second;

	public String third;

	public String fourth;

	public PaymentData() {
	}

	public PaymentData(String first, String second, String third, String fourth) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
}
