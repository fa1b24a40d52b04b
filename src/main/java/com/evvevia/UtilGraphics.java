/*
 * Static drawing helpers built from plain shapes and the shared font. Positions derive from
 * Defaults: dialogs are 360 px wide at DIALOG_LEFTX and the full height minus 8. Command labels,
 * menu bars and arrow squares are placed relative to that box or to the screen edges, so
 * PointerUtil's hit tests match what is painted. All text goes through drawString, which sets the
 * font and an optional one-pixel shadow.
 */
package com.evvevia;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Painters of the front end: dialogs, commands, arrows, bars and boxes in plain shapes and text. */
public class UtilGraphics {
	public static int loading_leng_cur;
	/** Soft-key command labels. */
	static final String[] CMDS = { "确定", "返回", "查看", "发送" };
	static final int ARROW = 24;

	/** Top left corner of the full-screen arrow i: 0 up, 1 down, 2 left, 3 right. */
	static int[] arrow(int i) {
		// The arrows are centred vertically. Up and down sit 32 px above and below centre, left
		// sits at x 8, and the others at the right edge. On a 640x360 screen: up is at (608,136),
		// down at (608,200), left at (8,168) and right at (608,168).
		int y = Defaults.CANVAS_H / 2 - ARROW / 2;
		return new int[] { i == 2 ? 8 : Defaults.CANVAS_W - 8 - ARROW, i == 0 ? y - 32 : i == 1 ? y + 32 : y };
	}

	/** A triangle pointing dir (as arrow) in the square x, y, s. */
	static void triangle(Graphics g, int dir, int x, int y, int s) {
		// The vertices span the square: dir 0 puts the apex at top centre, 1 at the bottom, 2 at
		// the left, and any other value points right.
		if (dir == 0)
			g.fillTriangle(x + s / 2, y, x, y + s, x + s, y + s);
		else if (dir == 1)
			g.fillTriangle(x, y, x + s, y, x + s / 2, y + s);
		else if (dir == 2)
			g.fillTriangle(x, y + s / 2, x + s, y, x + s, y + s);
		else
			g.fillTriangle(x, y, x, y + s, x + s, y + s / 2);
	}

	private static void arrows(Graphics g, int first) {
		g.setColor(0xf0c040);
		// Draws arrows first and first+1, so 0 gives up and down and 2 gives left and right.
		for (int i = first; i < first + 2; i++)
			triangle(g, i, arrow(i)[0], arrow(i)[1], ARROW);
	}

	public static void paintFullScreenUPDNarrow(Graphics g) {
		arrows(g, 0);
	}

	public static void paintFullScreenLFRTarrow(Graphics g) {
		arrows(g, 2);
	}

	/** The 360-wide dialog, the full height, with its title bar. */
	private static void dialog(String title, int body, Graphics g) {
		// The body spans y 4 to H-4; the title bar is 352 px wide, 4 px in from each side.
		int x = Defaults.DIALOG_LEFTX;
		g.setColor(body);
		g.fillRoundRect(x, 4, 360, Defaults.CANVAS_H - 8, 12, 12);
		g.setColor(0x3a6a4a);
		g.fillRect(x + 4, 6, 352, 24);
		drawString(title, Defaults.CANVAS_WW, 8, Defaults.TOP_HCENTER, -1, ClientPalette.FBTopFontColor, g);
	}

	public static void paintMasteMenuDialog(String title, Graphics g) {
		dialog(title, 0x102a1e, g);
	}

	/** With clouds beside the title. */
	public static void paintMasteMenuDialogWithYun(String title, Graphics g) {
		dialog(title, 0x102a1e, g);
		g.setColor(0xe0e8f0);
		// Draws two clouds, at CANVAS_WW-110 and CANVAS_WW+60; the loop steps 170 px and stops
		// before +100.
		for (int x = Defaults.CANVAS_WW - 110; x < Defaults.CANVAS_WW + 100; x += 170) {
			g.fillRoundRect(x, 14, 50, 12, 12, 12);
			g.fillRoundRect(x + 12, 9, 26, 12, 12, 12);
		}
	}

	/** Floating over the screen, with a shadow. */
	public static void paintFloatingDailog(String title, Graphics g) {
		g.setColor(0x080808);
		// The shadow is drawn first, offset 6 px right and 6 px down, so the dialog covers all but
		// one edge of it.
		g.fillRect(Defaults.DIALOG_LEFTX + 6, 10, 360, Defaults.CANVAS_H - 8);
		dialog(title, 0x1a2a40, g);
	}

	/** Labels of commands l and r (-1 none) at the dialog's bottom corners. */
	private static void command(byte l, byte r, boolean boxed, Graphics g) {
		g.setFont(Defaults.sf);
		for (int i = 0; i < 2; i++) {
			byte c = i == 0 ? l : r;
			// A negative command index leaves that side empty.
			if (c < 0)
				continue;
			// Each label is sfh tall and sits above an 8 px bottom margin; its width is the text
			// plus 6 px on each side.
			int w = Defaults.sf.stringWidth(CMDS[c]) + 12, y = Defaults.CANVAS_H - 8 - Defaults.sfh;
			// The left label starts 6 px inside the dialog, and the right label ends 6 px before
			// the dialog's right edge at DIALOG_LEFTX+360.
			int x = i == 0 ? Defaults.DIALOG_LEFTX + 6 : Defaults.DIALOG_LEFTX + 354 - w;
			if (boxed) {
				g.setColor(0x6a4a2a);
				g.fillRoundRect(x, y, w, Defaults.sfh, 8, 8);
			}
			drawString(CMDS[c], x + 6, y, Defaults.TOP_LEFT, -1, 0xffffff, g);
		}
	}

	public static void paintCommand(byte l, byte r, Graphics g) {
		command(l, r, false, g);
	}

	/** The labels on buttons. */
	public static void paintCommandImageText(byte l, byte r, Graphics g) {
		command(l, r, true, g);
	}

	/** shadow -1: none. */
	public static void drawString(String s, int x, int y, int anchor, int shadow, int color, Graphics g) {
		g.setFont(Defaults.sf);
		// The shadow is drawn first, one pixel down and right, so the text covers it.
		if (shadow != -1) {
			g.setColor(shadow);
			g.drawString(s, x + 1, y + 1, anchor);
		}
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** Lines start to start + count, those that exist. */
	public static void drawStringPage(Graphics g, String[] lines, int x, int y, int color, int start, int count) {
		// Line i is drawn sfh*(i-start) below y, so the page always starts at y; indices past the
		// end of the array are skipped.
		for (int i = start; i < start + count && i < lines.length; i++)
			drawString(lines[i], x, y + (i - start) * Defaults.sfh, Defaults.TOP_LEFT, -1, color, g);
	}

	/** "page/pages" centred at x, between triangles. */
	public static void paintPageNumberAndTriangle(Graphics g, int page, int pages, int x, int y, boolean unused) {
		// page is 0-based, so page 0 of 5 reads 1/5.
		String s = (page + 1) + "/" + pages;
		// w is half the text width plus 6, so each 10 px triangle sits 6 px clear of the text.
		int w = Defaults.sf.stringWidth(s) / 2 + 6;
		drawString(s, x, y, Defaults.TOP_HCENTER, -1, 0xffffff, g);
		g.setColor(0xf0c040);
		triangle(g, 2, x - w - 10, y + 4, 10);
		triangle(g, 3, x + w, y + 4, 10);
	}

	/**
	 * A bar ending at x. shown -1: cur is the page of total pages; otherwise cur is the last of
	 * the shown items.
	 */
	public static void drawScrolBar(int total, int shown, int cur, int x, int y, int h, Graphics g) {
		// With shown at -1, the thumb is one unit long at the page; otherwise it starts at the
		// first shown item. Example: total 20, shown 5, cur 9 gives start 5, and with h 100 the
		// thumb is at y+25 and 25 px tall.
		int start = shown < 0 ? cur : cur + 1 - shown;
		if (shown < 0)
			shown = 1;
		g.setColor(0x304030);
		// The track is 6 px wide and ends at x.
		g.fillRect(x - 6, y, 6, h);
		g.setColor(0x73d3c8);
		g.fillRect(x - 6, y + h * start / total, 6, h * shown / total);
	}

	/** A box in the middle with the message and the labels l and r (null none). */
	public static void paintAlert(Graphics g, String msg, String l, String r) {
		// The message wraps at 280 px to fit the 300 px box with 10 px margins.
		String[] lines = UtilString.split(msg, 280);
		// One extra line is reserved when any label is shown, plus 16 px of padding; 3 message
		// lines with labels and a 20 px font give 96.
		int h = (lines.length + (l == null && r == null ? 0 : 1)) * Defaults.sfh + 16;
		int x = Defaults.CANVAS_WW - 150, y = (Defaults.CANVAS_H - h) / 2;
		paintFaceBoxSmall(x, y, 300, h, 0, g);
		drawStringPage(g, lines, x + 10, y + 8, 0xffffff, 0, lines.length);
		if (l != null)
			drawString(l, x + 10, y + h - 8, 36, -1, 0xffe080, g);
		if (r != null)
			drawString(r, x + 290, y + h - 8, 40, -1, 0xffe080, g);
	}

	/** With command cmd and back. */
	public static void paintAlert(Graphics g, String msg, byte cmd) {
		// Both labels come from CMDS: cmd on the left and 返回 on the right.
		paintAlert(g, msg, CMDS[cmd], CMDS[1]);
	}

	private static void box(int x, int y, int w, int h, int fill, Graphics g) {
		g.setColor(fill);
		g.fillRect(x, y, w, h);
		g.setColor(0xf0c040);
		// The border is drawn with w-1 and h-1 so it stays within the filled rectangle.
		g.drawRect(x, y, w - 1, h - 1);
	}

	public static void paintFaceBoxSmall(int x, int y, int w, int h, int unused, Graphics g) {
		box(x, y, w, h, 0x402010, g);
	}

	public static void paintFaceBoxBig(int x, int y, int w, int h, Graphics g) {
		box(x, y, w, h, 0x101828, g);
		// A second border is drawn 3 px inside the first, in the colour box left set.
		g.drawRect(x + 3, y + 3, w - 7, h - 7);
	}

	/** "V" and the MIDlet's version, its bottom left at x, y. */
	public static void paintVersion(int x, int y, Graphics g) {
		// getAppProperty reads MIDlet-Version from the application's properties; anchor 36 is
		// BOTTOM|LEFT.
		drawString("V" + GameScreen.midlet.getAppProperty("MIDlet-Version"), x, y, 36, -1, 0xffffff, g);
	}

	/** The window of lines items around focus, the focused row marked. */
	public static void paintScrollScreenMenu(short x, short y, String[] items, byte focus, Graphics g, int lines,
			boolean unused) {
		// Uses the same centred window as GameScreen.getScrollStartAndEnd, so the focused item
		// stays mid-list when possible.
		int[] se = GameScreen.getScrollStartAndEnd(items.length, lines, focus);
		for (int i = se[0]; i < se[1]; i++) {
			int yy = y + (i - se[0]) * Defaults.sfh;
			if (i == focus) {
				g.setColor(0xe08a20);
				// The bar runs from 4 px left of x to 14 px inside the dialog's right edge.
				g.fillRect(x - 4, yy, Defaults.DIALOG_LEFTX + 350 - x, Defaults.sfh);
			}
			drawString(items[i], x, yy, Defaults.TOP_LEFT, -1, 0xffffff, g);
		}
	}

	public static void drawImage(Graphics g, Image img, int x, int y, boolean flipX, boolean flipY) {
		drawImageRegion(g, img, 0, 0, img.getWidth(), img.getHeight(), x, y, flipX, flipY);
	}

	public static void drawImageRegion(Graphics g, Image img, int sx, int sy, int w, int h, int x, int y,
			boolean flipX, boolean flipY) {
		// In MIDP's transform values, 2 is TRANS_MIRROR and 1 is TRANS_MIRROR_ROT180, a vertical
		// flip; together they give 3, TRANS_ROT180.
		g.drawRegion(img, sx, sy, w, h, (flipX ? 2 : 0) | (flipY ? 1 : 0), x, y, Defaults.TOP_LEFT);
	}
}
