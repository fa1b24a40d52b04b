/*
 * Holds the global mutable state of the front end. The GameScreen constructor computes the screen
 * metrics, the shared font and its glyph width, and loads the images; the login credentials and
 * the single sound player also live here. Every screen reads these statics directly, so they must
 * be filled before the first paint.
 */
package com.evvevia;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** Screen metrics, fonts, texts and images of the front end. */
public class Defaults {
	/**
	 * CANVAS_WW is half the width, DIALOG_LEFTX centres the 360 px dialog, and linesOfScreen is
	 * the number of help-text lines per page.
	 */
	public static int CANVAS_W, CANVAS_H, CANVAS_WW, DIALOG_LEFTX, dialogBodyHight, linesOfScreen;
	public static int HELP_TEXT_X = 16, HELP_TEXT_Y = 42;
	public static Font sf;
	public static int sfh, hzWidth;
	/**
	 * These are MIDP anchor values: TOP|LEFT is 16|4 = 20, and TOP|HCENTER is 16|1 = 17.
	 */
	public static final int TOP_LEFT = 20, TOP_HCENTER = 17;

	/** Glyph indices into /Main_menuFont.png: 注册帮助个人中心断网修复清除缓存退出账号密码快速登录 */
	public static final int[][] MAINMENU_ITEM_TEXT = { { 0, 1 }, { 2, 3 }, { 4, 5, 6, 7 }, { 8, 9, 10, 11 },
			{ 12, 13, 14, 15 }, { 16, 17 } };
	/** Login widgets 3 to 6: 账号, 密码, 快速 or 注册, 登录 */
	public static final int[][] MAINMENU_LOGIN_TEXT_REG_OK = { { 18, 19 }, { 20, 21 }, { 22, 23 }, { 24, 25 } };
	/**
	 * This table differs from the one above only in the third widget, which uses glyphs 0 and 1,
	 * the same as the first main-menu item.
	 */
	public static final int[][] MAINMENU_LOGIN_TEXT_REG_NOT = { { 18, 19 }, { 20, 21 }, { 0, 1 }, { 24, 25 } };

	public static Image imageGameImage, imageMenuLogo, imageMenuNoMoney, yinchangImg, laodingBall, select_Icon;
	public static Image[] imageMenuLogoMove = new Image[4];

	/** Account and password. */
	public static String[] userInfo = { "", "" };
	public static boolean isAllowUserQuickLogin;
	/**
	 * This one player is shared by all music, so starting a tune anywhere stops the last one.
	 */
	public static SoundPlayer soundPlayer = new SoundPlayer();
}
