/*
 * A lazily made singleton that fills rounded panels through the Graphics that GameScreen.paint
 * stores in g, so it can only draw during a paint.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;

public class UIPainter {
	private static UIPainter painter;
	/** The Graphics of the frame being painted; GameScreen sets it. */
	Graphics g;

	public static UIPainter getInstance() {
		if (painter == null)
			painter = new UIPainter();
		return painter;
	}

	/** Panels: 31 a divider, 39 the login form, 40 a menu item, 41 the chosen menu item. */
	public void drawPanel(byte id, int x, int y, int w, int h) {
		// Any id other than 31, 39 or 40 gets the chosen-item colour.
		g.setColor(id == 31 ? 0x3a6a4a : id == 39 ? 0x16283c : id == 40 ? 0x5a3a1a : 0xe08a20);
		g.fillRoundRect(x, y, w, h, 10, 10);
	}
}
