/*
 * Small text holder. Its constructors fill text together with either a label and detail or a
 * suffix, and any field not passed stays null.
 */
package app.ui;

public final class TextTriple {
	
	String text;
	String label;
	private String suffix;
	private String tag = null;
	String detail;
	
	public TextTriple() {
	
	}
	
	public TextTriple(String text, String label, String detail) {
		this.text = text;
		this.label = label;
		this.suffix = null;
		this.detail = detail;
	}
	
	public TextTriple(String text, String suffix) {
		this.text = text;
		this.label = null;
		this.suffix = suffix;
	}

	public TextTriple(String text) {
		this.text = text;
		this.label = null;
	}
}
