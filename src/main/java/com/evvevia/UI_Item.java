/*
 * Base widget whose draw does nothing; subclasses paint inside x, y, w, h. GameUI sets each
 * widget's cell and place.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;

/** A widget of a GameUI form: its place, its size and its cell (row, column) in the layout. */
public class UI_Item {
	public int x, y, h;
	public short w;
	byte row, col;

	void draw(Graphics g, boolean focused) {
	}

	/** The focus frame colour. */
	static int frame(boolean focused) {
		return focused ? 0xf0a020 : 0x8090a0;
	}
}
