/*
 * Two static text helpers: label trims text and turns null into an empty string; encode hashes the
 * UTF-8 text with SHA-1 and writes the digest as lower-case hex.
 */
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

	/**
	 * The text's SHA-1 digest in lower-case hex (a payment session id).
	 */
	public static String encode(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			// Each byte gives exactly two hex digits, so the result is always 40 chars; e.g. byte
			// -1 formats as "ff". A null text also lands in the catch, as IllegalStateException.
			for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
