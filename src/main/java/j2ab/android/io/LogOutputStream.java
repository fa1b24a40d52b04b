/*
 * An OutputStream that buffers bytes and logs each completed line at info level under the tag. A
 * final line without a newline stays in the buffer.
 */
package j2ab.android.io;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Writes each line to the Android log under the tag.
 */
public class LogOutputStream extends OutputStream {
	private final String tag;
	private final ByteArrayOutputStream line = new ByteArrayOutputStream();

	public LogOutputStream(String tag) {
		this.tag = tag;
	}

	@Override
	public synchronized void write(int b) {
		// The newline itself is not logged, and toString decodes the line with the platform
		// charset.
		if (b == '\n') {
			Log.i(tag, line.toString());
			line.reset();
		} else {
			line.write(b);
		}
	}
}
