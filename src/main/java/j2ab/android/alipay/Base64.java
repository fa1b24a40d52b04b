/*
 * Base64 helpers backed by java.util.Base64. encode uses standard encoding without line breaks;
 * decode uses the MIME decoder, which skips line breaks and other characters outside the alphabet.
 */
package j2ab.android.alipay;

public class Base64 {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/** MIME decoder: keys may carry line breaks. */
	public static byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}
}
