/*
 * Holds the last touch point and tests it against the full-screen arrows.
 * GameScreen.pointerPressed writes x and y before any screen handler reads them.
 */
package com.evvevia;

public class PointerUtil {
	/** The last touch point. */
	static int x, y;
	/** The first menu item shown. */
	public static byte listStartLine;

	private static boolean on(int arrow) {
		// The hit box is the ARROW-sized square whose top left corner UtilGraphics.arrow gives,
		// the same square the arrow is painted in.
		int[] a = UtilGraphics.arrow(arrow);
		return x >= a[0] && x < a[0] + UtilGraphics.ARROW && y >= a[1] && y < a[1] + UtilGraphics.ARROW;
	}

	/** On the up or the left arrow. */
	public static boolean isPointerUpArrow_FullScreen() {
		return on(0) || on(2);
	}

	/** On the down or the right arrow. */
	public static boolean isPointerDownArrow_FullScreen() {
		return on(1) || on(3);
	}
}
