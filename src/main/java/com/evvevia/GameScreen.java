/*
 * The single canvas of the front end. The constructor fills the screen metrics, font and images in
 * Defaults, opens the main menu, and then starts a daemon thread that asks for a repaint every 50
 * ms until running is cleared. paint, keyPressed and pointerPressed all dispatch on
 * AuthenticateCommon's screenId, so that one field decides which screen draws and takes input. On
 * the main menu, masteMenuFocus decides whether keys go to the GameUI form or to the menu. Menu
 * choices switch screens through setViewScreen or start the stored-data repair.
 */
package com.evvevia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The game's canvas: routes painting, keys and touches to the front end's screens. */
public class GameScreen extends Canvas {
	/**
	 * This field is static so that UtilGraphics.paintVersion can reach the MIDlet's properties.
	 */
	static GameMIDlet midlet;
	/**
	 * The field is volatile because destroyApp clears it on the lifecycle thread while the repaint
	 * thread reads it.
	 */
	volatile boolean running = true;
	private final AuthenticateCommon ac = AuthenticateCommon.getInstance();

	public GameScreen(GameMIDlet midlet) {
		GameScreen.midlet = midlet;
		Defaults.CANVAS_W = getWidth();
		Defaults.CANVAS_H = getHeight();
		Defaults.CANVAS_WW = Defaults.CANVAS_W / 2;
		// This centres the 360 px dialog; for example, a 640 px wide screen gives 140.
		Defaults.DIALOG_LEFTX = (Defaults.CANVAS_W - 360) / 2;
		Defaults.dialogBodyHight = Defaults.CANVAS_H - 64;
		Defaults.sf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		Defaults.sfh = Defaults.sf.getHeight();
		// hzWidth is the width of one CJK character in the shared font.
		Defaults.hzWidth = Defaults.sf.charWidth('中');
		// the lines between the text's top and the page number
		Defaults.linesOfScreen = (Defaults.CANVAS_H - 40 - Defaults.sfh - Defaults.HELP_TEXT_Y) / Defaults.sfh;
		Defaults.imageGameImage = Util.createImage("/ui/bg.png");
		Defaults.imageMenuLogo = Util.createImage("/ui/logo.png");
		Defaults.imageMenuNoMoney = Util.createImage("/ui/nomoney.png");
		for (int i = 0; i < 4; i++)
			Defaults.imageMenuLogoMove[i] = Util.createImage("/ui/logo_" + i + ".png");
		// The main menu is opened before the repaint thread starts, so the first paint already has
		// a screen.
		ac.setViewScreen(AuthenticateCommon.MASTEMENU_WINDOW, AuthenticateCommon.MASTEMENU_WINDOW);
		Thread t = new Thread() {
			public void run() {
				// The loop runs until destroyApp clears running; an interrupt also ends it.
				while (running) {
					repaint();
					try {
						sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// The thread is a daemon, so it never keeps the VM alive on its own.
		t.setDaemon(true);
		t.start();
	}

	/** The window [start, end) of at most shown items around index. */
	static int[] getScrollStartAndEnd(int total, int shown, int index) {
		// Example: total 10, shown 4, index 8 gives start = min(max(0,6),6) = 6 and the window
		// [6,10); index 1 gives [0,4).
		if (total <= shown)
			return new int[] { 0, total };
		int start = Math.min(Math.max(0, index - shown / 2), total - shown);
		return new int[] { start, start + shown };
	}

	protected void paint(Graphics g) {
		// The Graphics is handed to UIPainter first, because drawPanel paints through that field
		// during this frame.
		UIPainter.getInstance().g = g;
		// Each frame starts by clearing to black, so a screenId with no case shows a blank screen.
		g.setColor(0);
		g.fillRect(0, 0, Defaults.CANVAS_W, Defaults.CANVAS_H);
		switch (ac.screenId) {
		case AuthenticateCommon.MASTEMENU_WINDOW:
			ac.paintMasteMenu(g);
			break;
		case AuthenticateCommon.HELP_WINDOW:
			ac.drawHelp(g);
			break;
		case AuthenticateCommon.ABOUT_WINDOW:
			ac.drawAbout(g);
			break;
		case AuthenticateCommon.ACCOUNT_SECURITY_WINDOW:
			ac.drawAccountSecurity(g);
		}
	}

	protected void keyPressed(int key) {
		switch (ac.screenId) {
		case AuthenticateCommon.MASTEMENU_WINDOW:
			// When the form has the focus, -6 (the menu key in Canvas.midpKey) hands the focus
			// back to the menu; other keys move the focus or fire inside the form.
			if (ac.masteMenuFocus == AuthenticateCommon.MASTEMENUFOCUS_ON_UI) {
				if (key == -6)
					focusMenu();
				else
					ac.ui.keyEvent(key);
			} else if (key == -7) {
				ac.masteMenuFocus = AuthenticateCommon.MASTEMENUFOCUS_ON_UI;
				ac.menuVerticalIndex = -1;
				ac.ui.setFocus((byte) 6);
			} else
				choose(ac.getMaseteMenuKey(key));
			break;
		case AuthenticateCommon.HELP_WINDOW:
			ac.onPressedHelp(key);
			break;
		case AuthenticateCommon.ABOUT_WINDOW:
			ac.onPressedAbout(key);
			break;
		case AuthenticateCommon.ACCOUNT_SECURITY_WINDOW:
			if (key == -7)
				ac.setViewScreen(AuthenticateCommon.MASTEMENU_WINDOW, AuthenticateCommon.ACCOUNT_SECURITY_WINDOW);
			else if (key == -1 || key == -2) {
				int n = ac.security_menu.length;
				// Adding n-1 steps back without going negative: with n 10 and fouce 0, up gives 9,
				// and down from 9 gives 0.
				ac.fouce = (byte) ((ac.fouce + (key == -1 ? n - 1 : 1)) % n);
				ac.showDescription();
			}
		}
	}

	/** The menu takes the focus from the form. */
	private void focusMenu() {
		// The menu index is reset to the default for the current menu type. The form's pending
		// action and focus are dropped, so the form marks and fires nothing.
		ac.masteMenuFocus = AuthenticateCommon.MASTEMENUFOCUS_ON_CANVAS;
		ac.menuVerticalIndex = ac.getMasteDefaultFocuse(ac.getMasteType());
		ac.ui.clearAction();
		ac.ui.clearFocus();
	}

	/** Runs the menu item of index, -1 none. */
	private void choose(int index) {
		if (index < 0)
			return;
		// The index is translated to a function id per menu type, so the same index can run
		// different functions.
		switch (ac.getMasteFunctionId(ac.getMasteType(), index)) {
		case AuthenticateCommon.MMENU_FUNID_HELP:
			ac.setViewScreen(AuthenticateCommon.HELP_WINDOW, AuthenticateCommon.MASTEMENU_WINDOW);
			break;
		case AuthenticateCommon.MMENU_FUNID_ACCOUNT_SECURITY:
			ac.setViewScreen(AuthenticateCommon.ACCOUNT_SECURITY_WINDOW, AuthenticateCommon.MASTEMENU_WINDOW);
			break;
		// This only sets the repair state, starting at kind 0 with the tick reset; nothing is
		// deleted here.
		case AuthenticateCommon.MMENU_FUNID_CLEARRMS:
			GDataManager.cleanOldRMSType = 0;
			ac.tempTick = 0;
			ac.subMasteMenuState = AuthenticateCommon.STATE_REPAIR_GAME;
			ac.login_state = AuthenticateCommon.LOGIN_STATE_REPAIR_GAME;
			break;
		case AuthenticateCommon.MMENU_FUNID_QUITCHECK:
			midlet.notifyDestroyed();
		}
	}

	protected void pointerPressed(int x, int y) {
		// The point is stored first, so the help and about handlers, which take no arguments, can
		// read it.
		PointerUtil.x = x;
		PointerUtil.y = y;
		switch (ac.screenId) {
		case AuthenticateCommon.MASTEMENU_WINDOW:
			// At most 8 items from listStartLine are tested, and never past the last item.
			int end = Math.min(PointerUtil.listStartLine + 8, Defaults.MAINMENU_ITEM_TEXT.length);
			for (int i = PointerUtil.listStartLine; i < end; i++) {
				// An item's left edge is the menu's x minus 3 plus the widths of the items before
				// it; its hit box is its pointer width wide and 33 px tall.
				int ix = Device.MAINMENU_MENU_X - 3 + ac.getMenuPreWidth(i);
				if (x >= ix && x < ix + Device.MAINMENU_MENU_POINTER_WIDTH[i] && y >= Device.MAINMENU_MENU_Y
						&& y < Device.MAINMENU_MENU_Y + 33) {
					focusMenu();
					ac.menuVerticalIndex = i;
					// After the menu takes the focus, a touch acts like fire (-5) on that item.
					choose(ac.getMaseteMenuKey(-5));
				}
			}
			break;
		case AuthenticateCommon.HELP_WINDOW:
			ac.pointerHELPWINDOW();
			break;
		case AuthenticateCommon.ABOUT_WINDOW:
			ac.pointerABOUTWINDOW();
		}
	}
}
