/*
 * Resource helpers that load an image without throwing and fill a buffer from a stream that may
 * return short reads.
 */
package com.evvevia;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class Util {
	/** The image from the class path, null when it can't be loaded. */
	public static Image createImage(String name) {
		try {
			return Image.createImage(name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Reads len bytes into b, fewer at the end of the stream. */
	public static void read(InputStream is, byte[] b, int len) throws IOException {
		// The loop is needed because read may return fewer bytes than asked; it stops at len, or
		// when read returns 0 or -1.
		for (int n = 0, r; n < len && (r = is.read(b, n, len - n)) > 0; n += r)
			;
	}
}
