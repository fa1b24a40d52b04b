/*
 * Fixed main-menu geometry; the static block derives each item's touch width from its glyph count.
 */
package com.evvevia;

/** Layout of the main menu on a 640x360 screen. */
public class Device {
	public static final int lines_of_security = 10, MAINMENU_MENU_X = 157, MAINMENU_MENU_Y = 280;
	/** Each menu item is its glyphs, 16 px each, and 4 px padding. */
	public static final int[] MAINMENU_MENU_POINTER_WIDTH = new int[Defaults.MAINMENU_ITEM_TEXT.length];
	static {
		// Example: a two-glyph item is 2*16+4 = 36 px and a four-glyph item 68 px; the array has
		// the same length as MAINMENU_ITEM_TEXT.
		for (int i = 0; i < MAINMENU_MENU_POINTER_WIDTH.length; i++)
			MAINMENU_MENU_POINTER_WIDTH[i] = Defaults.MAINMENU_ITEM_TEXT[i].length * 16 + 4;
	}
}
