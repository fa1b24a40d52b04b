/*
 * Builds a form from a text resource. init parses one line per widget into the matching UI_Item
 * subclass, autoLayout gives each widget its x and y, keyEvent moves the focus and records fire
 * presses, and draw paints every widget with the focused one marked. Widget ids are line
 * positions, so getUI(id) and setFocus(id) depend on the order of the resource's lines.
 */
package com.evvevia;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * A form of widgets read from a layout file: one widget a line in id order, "type row column
 * width height", type I input box, C choice box, T text box, F function item.
 */
public class GameUI {
	public static final byte CMD_TYPE_BOTH = 3;
	private static final int GAP_X = 8, GAP_Y = 16;
	/** 0 none; CMD_TYPE_BOTH: the form paints both soft-key commands. */
	public byte commandType;
	/**
	 * This is the index of the focused widget, or -1 for none; draw marks the widget with this
	 * index.
	 */
	public byte focus = -1;
	/** The widget that fire was pressed on, -1 none. */
	byte action = -1;
	private UI_Item[] items;

	public void init(String name) {
		try {
			InputStream is = getClass().getResourceAsStream(name);
			// The buffer is sized from available(), and Util.read stops early at the end of the
			// stream.
			byte[] b = new byte[is.available()];
			Util.read(is, b, b.length);
			// The whole text is trimmed so a final newline adds no empty widget; trimming each
			// line also drops a trailing carriage return.
			String[] lines = UtilString.split(new String(b, "UTF-8").trim(), "\n");
			items = new UI_Item[lines.length];
			for (int i = 0; i < lines.length; i++) {
				String[] f = UtilString.split(lines[i].trim(), " ");
				char t = f[0].charAt(0);
				// Any letter other than I, C or T makes a function item.
				UI_Item u = t == 'I' ? new UI_InputBox() : t == 'C' ? new UI_ChoiceBox()
						: t == 'T' ? (UI_Item) new UI_TextBox() : new UI_FunctionItem();
				u.row = Byte.parseByte(f[1]);
				u.col = Byte.parseByte(f[2]);
				u.w = Short.parseShort(f[3]);
				// Fields 1 to 4 of a line are row, column, width and height.
				u.h = Integer.parseInt(f[4]);
				items[i] = u;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public UI_Item getUI(byte id) {
		return items[id];
	}

	public void setFocus(byte id) {
		focus = id;
	}

	public void clearFocus() {
		focus = -1;
	}

	public void clearAction() {
		action = -1;
	}

	/** Up and down move the focus over the widgets but text boxes, wrapping; fire records the action. */
	public void keyEvent(int key) {
		// Fire records the focused widget, which may be -1.
		if (key == -5)
			action = focus;
		else if (key == -1 || key == -2)
			for (int i = 0, f = focus; i < items.length; i++) {
				f = (f + (key == -1 ? items.length - 1 : 1)) % items.length;
				if (!(items[f] instanceof UI_TextBox)) {
					focus = (byte) f;
					break;
				}
			}
	}

	/** Rows top down from HELP_TEXT_Y, each centred, its widgets left to right by column. */
	public void autoLayout() {
		int y = Defaults.HELP_TEXT_Y;
		// Rows are taken as 0, 1, 2 and so on until one has no widgets, so any row after a gap in
		// the numbering is not laid out.
		for (byte r = 0;; r++) {
			// rw starts at -GAP_X, so n widgets sum to their widths plus n-1 gaps; widths 100 and
			// 60 give 168.
			int n = 0, rw = -GAP_X, rh = 0;
			for (int i = 0; i < items.length; i++)
				if (items[i].row == r) {
					n++;
					rw += items[i].w + GAP_X;
					rh = Math.max(rh, items[i].h);
				}
			if (n == 0)
				return;
			// A row is centred on CANVAS_WW: 168 px on a 640 px screen starts at 320-84 = 236.
			int x = Defaults.CANVAS_WW - rw / 2;
			// Columns are looked up from 0 to n-1, so a widget whose column is n or more keeps its
			// previous place.
			for (int c = 0; c < n; c++)
				for (int i = 0; i < items.length; i++)
					if (items[i].row == r && items[i].col == c) {
						items[i].x = x;
						items[i].y = y;
						x += items[i].w + GAP_X;
					}
			// The next row starts 16 px below the tallest widget of this row.
			y += rh + GAP_Y;
		}
	}

	public void draw(Graphics g) {
		for (int i = 0; i < items.length; i++)
			items[i].draw(g, i == focus);
		// With CMD_TYPE_BOTH, the form draws commands 0 and 1, the 确定 and 返回 labels in
		// UtilGraphics.CMDS.
		if (commandType == CMD_TYPE_BOTH)
			UtilGraphics.paintCommand((byte) 0, (byte) 1, g);
	}

	public void release() {
		// After release, getUI, keyEvent's movement, autoLayout and draw need init to run again
		// before use.
		items = null;
	}
}
