/*
 * A read-only text widget: setString wraps the text at width w and resizes h, so w must be set
 * before calling it.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;

public class UI_TextBox extends UI_Item {
	String[] lines = {};

	/** Wrapped to w; h follows the lines. */
	public void setString(String s) {
		lines = UtilString.split(s, w);
		h = lines.length * Defaults.sfh;
	}

	void draw(Graphics g, boolean focused) {
		// Every line is drawn; GameUI's key focus always skips this type.
		UtilGraphics.drawStringPage(g, lines, x, y, 0x73d3c8, 0, lines.length);
	}
}
