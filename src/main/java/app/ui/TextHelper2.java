package app.ui;

/**
 * Text helpers for request values.
 */
public final class TextHelper2 {

	/**
	 * The text as a request label: trimmed, and "" for none.
	 */
	public static String label(String text) {
		return text == null ? "" : text.trim();
	}
}
