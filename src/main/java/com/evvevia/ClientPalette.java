/*
 * Holds one shared colour constant, which UtilGraphics uses for dialog titles.
 */
package com.evvevia;

public class ClientPalette {
	public static final int FBTopFontColor = 0xffe080;
}
