/*
 * A button widget: the focused button gets a rounded bar unless that is turned off, and its text
 * is centred in its box.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;

/** A button: its text over a focus bar. */
public class UI_FunctionItem extends UI_Item {
	public String showText;
	private boolean drawFocusBar = true;

	public void setNeedDrawFocusBar(boolean b) {
		drawFocusBar = b;
	}

	void draw(Graphics g, boolean focused) {
		if (focused && drawFocusBar) {
			g.setColor(0xe08a20);
			g.fillRoundRect(x, y, w, h, 8, 8);
		}
		// The text is centred horizontally by the anchor and vertically by half the spare height;
		// h 40 with a 20 px font puts it at y + 10.
		if (showText != null)
			UtilGraphics.drawString(showText, x + w / 2, y + (h - Defaults.sfh) / 2, Defaults.TOP_HCENTER, -1, 0xffffff, g);
	}
}
