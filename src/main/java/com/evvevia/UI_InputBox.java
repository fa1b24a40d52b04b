/*
 * A text field that draws its text, or one asterisk per character up to 16 when it is not visible.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;

public class UI_InputBox extends UI_Item {
	String text = "";
	boolean visible;

	/** visible false: drawn masked. */
	public void setString(String s, boolean visible) {
		text = s;
		this.visible = visible;
	}

	void draw(Graphics g, boolean focused) {
		g.setColor(0xf0f0e0);
		g.fillRect(x, y, w, h);
		g.setColor(frame(focused));
		g.drawRect(x, y, w, h);
		g.setColor(0);
		g.setFont(Defaults.sf);
		// Masking draws min(16, length) asterisks: a 5-character password shows *****, and a
		// 20-character one shows 16.
		g.drawString(visible ? text : "****************".substring(0, Math.min(16, text.length())), x + 4, y + 2, Defaults.TOP_LEFT);
	}
}
