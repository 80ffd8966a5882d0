/*
 * Encrypts and decrypts short text values with AES in ECB mode and PKCS5 padding, the key being
 * the SHA-256 digest of a key string. encode turns UTF-8 text into Base64 of the cipher bytes, and
 * decode reverses both steps. Null or empty input is returned unchanged by both, without touching
 * the key. Any cipher failure comes out as IllegalArgumentException.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol cipher for values exchanged with the operator servers (msisdn, password): AES/ECB/PKCS5
 * under SHA-256 of the key string, carried as Base64 text without line breaks. encode is what the
 * requests send; decode reads the values the server sends back. Empty text stays empty.
 */
public final class TextCodec {

	public static String encode(String value, String key) {
		if (value == null || value.length() == 0)
			return value;
		// Padding rounds the bytes up to the next multiple of 16, e.g. an 11-byte value gives 16
		// bytes, 24 Base64 chars, and a 16-byte value a whole extra block, 32 bytes, 44 chars.
		byte[] out = run(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8), key);
		return Base64.getEncoder().encodeToString(out);
	}

	public static String decode(String text, String key) {
		if (text == null || text.length() == 0)
			return text;
		// Text that is not valid Base64 fails in the decoder with IllegalArgumentException before
		// any cipher work; a wrong key usually fails the padding check inside run.
		return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text), key), StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, byte[] data, String key) {
		try {
			// Hashing gives a 32-byte key whatever the key string's length, so the key string must
			// only be non-null and the same on both sides.
			byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// Both mode checks and padding or key errors end here, so callers see a single
			// unchecked exception type for every cipher failure.
			throw new IllegalArgumentException("cannot " + (mode == Cipher.ENCRYPT_MODE ? "encode" : "decode") + " value", e);
		}
	}
}
