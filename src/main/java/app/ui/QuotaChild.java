/*
 * Name, label and value triple; label is set only by the three-argument constructor.
 */
package app.ui;

public final class QuotaChild {
	public String name;
	public String value;
	private String label;

	public QuotaChild() {
	}

	public QuotaChild(String name, String label, String value) {
		this.name = name;
		this.value = value;
		this.label = label;
	}
}
