/*
 * A MIDP Font backed by an Android Paint. The size constant picks a text size of 12, 16 or 20, and
 * widths and height are measured by that Paint and rounded up.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	/**
	 * These match MIDP's values: SIZE_MEDIUM 0, SIZE_SMALL 8, SIZE_LARGE 16. Face and style are
	 * accepted but only size changes anything.
	 */
	public static final int FACE_SYSTEM = 0, STYLE_PLAIN = 0, SIZE_SMALL = 8, SIZE_MEDIUM = 0, SIZE_LARGE = 16;
	final Paint paint = new Paint();
	private final int height;

	private Font(int size) {
		paint.setTextSize(size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 20 : 16);
		// The height is descent minus ascent (ascent is negative), rounded up.
		height = (int) Math.ceil(paint.descent() - paint.ascent());
	}

	public static Font getFont(int face, int style, int size) {
		// Each call makes a new Font; GameScreen keeps the one it gets in Defaults.sf.
		return new Font(size);
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		// A character is measured as a one-character string, so charWidth always agrees with
		// stringWidth.
		return stringWidth(String.valueOf(c));
	}

	public int getHeight() {
		return height;
	}
}
