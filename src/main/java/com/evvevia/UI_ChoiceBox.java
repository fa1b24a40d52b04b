/*
 * A list of labelled check boxes: setChoice stores the labels and their states, and draw paints
 * each box 20 px below the previous one.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;

/** Check boxes, one under another; ChoiceNum 1 checked, -1 not. */
public class UI_ChoiceBox extends UI_Item {
	String[] choices;
	public byte[] ChoiceNum;

	/** nums null: none checked. */
	public void setChoice(String[] choices, byte[] nums) {
		this.choices = choices;
		// The array passed in is kept rather than copied, so later changes by the caller show up
		// in the box.
		ChoiceNum = nums;
		if (nums == null) {
			// The array is filled with -1 so every box starts unchecked; draw treats any value but
			// 1 as unchecked.
			ChoiceNum = new byte[choices.length];
			for (int i = 0; i < choices.length; i++)
				ChoiceNum[i] = -1;
		}
	}

	void draw(Graphics g, boolean focused) {
		for (int i = 0; i < choices.length; i++) {
			// Row i is drawn at y + 20i + 2; each box is 16 px, which leaves 4 px between rows.
			int yy = y + i * 20 + 2;
			g.setColor(frame(focused));
			g.drawRect(x, yy, 16, 16);
			if (ChoiceNum[i] == 1)
				g.fillRect(x + 4, yy + 4, 9, 9);
			UtilGraphics.drawString(choices[i], x + 20, yy, Defaults.TOP_LEFT, -1, 0xffffff, g);
		}
	}
}
