/*
 * Drives the login front end: the main menu with its login form, the network help screen, the
 * About credits and the account security screen, all through one shared singleton. setViewScreen
 * is the entry point for each screen; it resets per-screen state and builds the GameUI widget tree
 * or text that the matching draw method and key or pointer handler then read. Rendering and input
 * share fields such as ui, curHelpPage, helpPage, helpState and menuVerticalIndex, so a screen's
 * draw method may only run after setViewScreen (or the matching init) has prepared that screen.
 * release drops the widgets and images, and the next main menu entry rebuilds them.
 */
package com.evvevia;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AuthenticateCommon {
	/**
	 * Values of login_state; the main-menu key handler only acts in LOGIN_STATE_DEFAULT, and
	 * paintMsg returns LOGIN_STATE_REPAIR_GAME to the default.
	 */
	public static final int LOGIN_STATE_DEFAULT = 0;
	public static final int LOGIN_STATE_REGISTER = 1;
	public static final int LOGIN_STATE_REPAIR_GAME = 7;

	/**
	 * Screen ids stored in screenId and fromScreenId and switched on by setViewScreen.
	 */
	public static final byte //
	REPAIR_NET_WINDOW = 7,// 断网修复
	WAITING_WINDOW = 9,
	/** 快速登录界面 */
	QIUCK_LOGIN_WINDOW = 0,// 快速登录界面
	/** 登录界面 */
	LOGIN_WINDOW = 3, // 登录界面
	/** 注册界面 */
	REGISTER_WINDOW = 2,// 注册界面
	/** 帮助 */
	HELP_WINDOW = 4,// 帮助
	/** 关于 */
	ABOUT_WINDOW = 5,// 关于
	/** 主菜单界面 */
	MASTEMENU_WINDOW = 1;

	/**
	 * Function ids that the menu tables below are built from.
	 */
	public static final byte //
	MMENU_FUNID_REG = 0,// 注册
			MMENU_FUNID_LOGIN = 1,// 登录
			MMENU_FUNID_QUICK_LOGIN = 2,// 快速登录
			MMENU_FUNID_CLEARRMS = 3,// 清除缓存
			MMENU_FUNID_HELP = 4,// 帮助
			MMENU_FUNID_ABOUT = 5,// 关于
			MMENU_FUNID_QUITCHECK = 6,// 退出检测
			MMENU_FUNID_ACCOUNT_SECURITY = 7,// 个人中心
			MMENU_FUNID_REPAIR_NET = 8; // 断网修复
	/**
	 * Result of getMasteType: REG_OK when a saved account name exists, REG_NOT otherwise.
	 */
	public static final byte //

			/** 注册成功？ */
			MASTETYPE_REG_NOT = 1, MASTETYPE_REG_OK = 0;
	/**
	 * 主菜单焦点
	 * */
	public static final byte MASTEMENUFOCUS_ON_UI = 0; // 输入框
	public static final byte MASTEMENUFOCUS_ON_CANVAS = 1; // 画面

	/**
	 * Lazily creates the one shared instance on first call; every later call returns that same
	 * object.
	 */
	public static final AuthenticateCommon getInstance() {
		if (aCommon == null)
			aCommon = new AuthenticateCommon();
		return aCommon;
	}

	/**
	 * screenId is the screen being shown and fromScreenId the screen it was entered from; both are
	 * set together by setViewScreen.
	 */
	public byte screenId = 16, fromScreenId = MASTEMENU_WINDOW;
	/**
	 * Index of the highlighted main menu item; -1 highlights nothing, because paintMasteMenu only
	 * marks the item whose index equals it.
	 */
	public int menuVerticalIndex = 0;
	int flowerFrame, textFrame;
	public GameUI ui;
	/**
	 * masteMenuFocus says whether keys go to the login widgets (ON_UI) or to the canvas menu
	 * (ON_CANVAS); subMasteMenuState holds one of the STATE_ values below and is reset to 0 on
	 * each screen change.
	 */
	public byte subMasteMenuState = 0, masteMenuFocus;
	public Image imgMainMenuBtn_s, imgMainMenuFont, imgMainMenuBtn,
			imgLoginBtn, imgLoginBtn_s, imgSavePassword;
	/**
	 * Sub-state used by the main menu key handler and by drawAccountSecurity to pick what is
	 * drawn.
	 */
	byte login_state = LOGIN_STATE_DEFAULT;

	/** 主菜单的标记功能 */
	public static final byte[] MENUFUNCTIONID = { MMENU_FUNID_REG,
			MMENU_FUNID_HELP, MMENU_FUNID_ACCOUNT_SECURITY,
			MMENU_FUNID_REPAIR_NET, MMENU_FUNID_CLEARRMS,
			MMENU_FUNID_QUITCHECK };
	/** 已注册 */
	public static final byte[] MENUFUNCTIONID_REG_OK = { MMENU_FUNID_LOGIN,
			MMENU_FUNID_QUICK_LOGIN, MMENU_FUNID_CLEARRMS, MMENU_FUNID_HELP,
			MMENU_FUNID_ABOUT };
	/** 未注册 */
	public static final byte[] MENUFUNCTIONID_REG_NOT = { MMENU_FUNID_REG,
			MMENU_FUNID_LOGIN, MMENU_FUNID_CLEARRMS, MMENU_FUNID_HELP,
			MMENU_FUNID_ABOUT, MMENU_FUNID_QUITCHECK };
	int ofy = 0;
	SceneEffect sceneEffect = null;
	/**
	 * Static, so the "remember password" choice outlives release; it sets the check box and
	 * whether the saved account and password are filled in.
	 */
	public static boolean remenber = true;

	/**
	 * Values for subMasteMenuState; paintMasteMenu runs the repair flow while it equals
	 * STATE_REPAIR_GAME.
	 */
	public static final byte STATE_TIP_NAMEPASSWORD_NULL = 0x03;
	public static final byte STATE_REPAIR_GAME = 0x04;
	public static final byte STATE_RETRY_SIGH_UP = 0x0a;
	public static final byte STATE_REPAIR_NET = 0x14;

	public int tempTick = 0;
	public boolean register2serverList = false;
	private static AuthenticateCommon aCommon = null;
	public boolean errActive = false;
	public byte fromGameTick = 0;
	public boolean firstInMainMenu;

	/** 帮助页索引 */
	private int helpPage, curHelpPage = 0;

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private AuthenticateCommon() {
	}

	/**
	 * masteType is not read; an index inside MENUFUNCTIONID returns that entry and anything else
	 * returns MMENU_FUNID_LOGIN, e.g. index 2 gives MMENU_FUNID_ACCOUNT_SECURITY (7) and index 6
	 * gives MMENU_FUNID_LOGIN (1).
	 */
	public int getMasteFunctionId(int masteType, int index) {
		if (index >= 0 && index < MENUFUNCTIONID.length)
			return MENUFUNCTIONID[index];
		return MMENU_FUNID_LOGIN;
	}

	/**
	 * Decides registration state only from whether the saved account name in Defaults.userInfo[0]
	 * is empty.
	 */
	public byte getMasteType() {
		return UtilString.empty(Defaults.userInfo[0]) ? MASTETYPE_REG_NOT
				: MASTETYPE_REG_OK;
	}

	public int[][] getMasteLoginTextFlog(byte masteType) {
		return masteType == MASTETYPE_REG_OK ? Defaults.MAINMENU_LOGIN_TEXT_REG_OK
				: Defaults.MAINMENU_LOGIN_TEXT_REG_NOT;
	}

	/**
	 * Registered players start on Login (1), others on Register (0).
	 */
	public byte getMasteDefaultFocuse(byte masteType) {
		return masteType == MASTETYPE_REG_OK ? MMENU_FUNID_LOGIN
				: MMENU_FUNID_REG;
	}

	/**
	 * Frees the widget tree, loaded images and text so they can be collected; firstInMainMenu is
	 * set so the next main menu entry reapplies the default focus.
	 */
	public void release() {
		if (ui != null)
			ui.release();
		ui = null;
		description_current = null;
		netHelp = null;
		imgMainMenuFont = null;
		imgMainMenuBtn_s = null;
		imgSavePassword = null;
		imgMainMenuBtn = null;
		imgLoginBtn = null;
		imgLoginBtn_s = null;
		strAuthors = null;
		strData = null;
		firstInMainMenu = true;
	}

	/**
	 * Every screen change resets the loading bar and subMasteMenuState before the per-screen setup
	 * below runs.
	 */
	public void setViewScreen(byte screenId, byte fromScreenId) {
		this.screenId = screenId;
		this.fromScreenId = fromScreenId;
		UtilGraphics.loading_leng_cur = 0;// 加载进度条 0
		subMasteMenuState = 0;
		switch (screenId) {
		case MASTEMENU_WINDOW:
			Authenticate.maxHttpListenTick = 3;
			register2serverList = false;
			byte masteType = getMasteType();
			// On the first entry initLoginUI then sets masteMenuFocus to ON_UI, so the else branch
			// below overwrites this default with -1.
			if (firstInMainMenu)
				menuVerticalIndex = getMasteDefaultFocuse(masteType);
			Defaults.isAllowUserQuickLogin = masteType == MASTETYPE_REG_OK;
			loadMainMeniImg();

			// Must run after the images load and before the focus handling below, because that
			// handling clears focus on the GameUI it creates.
			initLoginUI();

			frame = 0;
			// With canvas focus the login widgets lose focus and pending actions; with widget
			// focus no menu item is highlighted.
			if (this.masteMenuFocus == AuthenticateCommon.MASTEMENUFOCUS_ON_CANVAS)
			{
				if (this.ui != null) {
					this.ui.clearAction();
					this.ui.clearFocus();
				}
			} else
				this.menuVerticalIndex = -1;
			Defaults.soundPlayer.playMIDI("/mid/0.mid");
			break;
		case HELP_WINDOW:
			initHelp();
			curHelpPage = 0;
			break;
		case ABOUT_WINDOW:
			initAbout();
			break;
		case 18:
			fromGameTick = 0;
			break;
		// Starts the security screen on its first entry and description; the login widgets are
		// released because this screen draws without a GameUI.
		case ACCOUNT_SECURITY_WINDOW:
			errActive = false;
			fouce = 0;
			aswIndex = 0;
			showDescription();
			if (ui != null) {
				ui.release();
				ui = null;
			}
			break;
		}
	}

	/** The description of security_menu[fouce]. */
	void showDescription() {
		// Wraps the description of the selected security entry at width 170, and the visible
		// window ends after at most Device.lines_of_security lines, e.g. 7 wrapped lines with 5
		// visible give an end index of 5.
		description_current = UtilString.split(descriptions[fouce], 170);
		if (description_current.length > Device.lines_of_security) {
			security_description_index = Device.lines_of_security;
		} else
			security_description_index = description_current.length;
	}

	/**
	 * Builds the login form from a layout resource; ids 0 and 1 are the input boxes filled from
	 * userInfo[0] and userInfo[1], id 2 is the remember check box, and ids from 3 on are the
	 * buttons labelled by drawLogin.
	 */
	private void initLoginUI() {
		this.login_state = LOGIN_STATE_DEFAULT;

		this.ui = new GameUI();
		this.ui.init("/data/ui/login.bin");

		// init
		UI_InputBox iBox0 = getInputBox(0);
		UI_InputBox iBox1 = getInputBox(1);
		UI_ChoiceBox choice = (UI_ChoiceBox) this.ui.getUI((byte) 2);
		// A single unlabeled choice acts as the check box; ChoiceNum[0] holds 1 when checked and
		// -1 when not.
		choice.setChoice(new String[] { "" }, null);// 1:checked
		choice.ChoiceNum[0] = remenber ? (byte) 1 : (byte) -1;
		if (remenber) {
			iBox0.setString(Defaults.userInfo[0], true);
			iBox1.setString(Defaults.userInfo[1], false);
		}
		this.ui.commandType = GameUI.CMD_TYPE_BOTH;

		// Buttons 5 and 6 draw their own highlighted image in paintLoginItem, so the generic focus
		// bar is turned off for them.
		getFunctionItem(5).setNeedDrawFocusBar(false);
		getFunctionItem(6).setNeedDrawFocusBar(false);

		// The first entry clears leftover focus and puts focus on widget 6 in widget mode; later
		// entries in widget mode only restore that focus.
		if (this.firstInMainMenu) {
			this.firstInMainMenu = false;
			this.ui.clearFocus();
			this.ui.clearAction();
			this.ui.setFocus((byte) 6);
			this.menuVerticalIndex = -1;
			this.masteMenuFocus = MASTEMENUFOCUS_ON_UI;
		} else if (this.masteMenuFocus == MASTEMENUFOCUS_ON_UI) {
			this.ui.setFocus((byte) 6);
		}
		this.ui.autoLayout();
	}

	/**
	 * Builds the help list: text box 0 holds the intro and function items 1 to 3 are the section
	 * titles, each four full-width characters wide; getHelp then loads the section texts that
	 * these items open.
	 */
	private void initNetHelp() {
		ui = new GameUI();
		ui.init("/data/ui/netHelp.bin");

		// init
		UI_TextBox box = getTextBox(0);// id
		String[] texts = { "联网条件", "联网操作", "异常处理" };
		// Item i gets title texts[i - 1], so item ids 1 to 3 match netHelp sections 0 to 2.
		for (byte i = 1; i < 4; i++) {
			getFunctionItem(i).showText = texts[i - 1];
			getFunctionItem(i).w = (short) (Defaults.hzWidth * 4);
		}

		box.setString("游戏无法登陆很多是因为手机的联网出现了问题导致的。点击标题阅读帮助，可以更快使您了解并解决问题."
				+ "客户电话：000-00000000");

		// auto layout
		ui.setFocus((byte) 0);
		ui.autoLayout();

		getHelp();
	}

	private String[] strAuthors;

	public void initHelp() {
		initNetHelp();
	}

	/**
	 * Splits the credits at '/' into lines that fit the dialog width; drawAbout pages through the
	 * result.
	 */
	public void initAbout() {
		strAuthors = UtilString
				.split("制作人:/成员01、成员02//服务器:/成员03、成员04、成员05、成员06、成员02、成员07、成员08、成员09//客户端:/成员10、成员11、成员12、成员13、成员14、成员15、成员16、成员17、成员09//编辑器：/成员18、成员19、成员20、成员09//美术：/成员21、成员22、成员23、成员24、成员25、成员26、成员27、成员28、成员29、成员30、成员31、成员32、成员09//策划：/成员01、成员33、成员34、成员35、成员36、成员37、成员38、成员39、成员40、成员41//QA：/成员42、成员43、成员44、成员45、成员46、成员47、成员41//监制：/成员09、成员48、成员17、成员20、成员41//鸣谢：/感谢各种TV各种卫视，ExampleSoft的各个支撑团队对醉江湖的支持，最主要的是醉江湖的全体玩家！//客户电话：000-00000000/ExampleSoft诚意出品",
						360 - Defaults.HELP_TEXT_X * 3, '/');
	}

	public void drawAbout(Graphics g) {
		UtilGraphics.paintFloatingDailog("关于", g);
		UtilGraphics.paintCommand((byte) -1, (byte) 1, g);
		g.setFont(Defaults.sf);
		g.setColor(0x73d3c8);
		if (strAuthors != null) {
			UtilGraphics.drawStringPage(g, strAuthors, Defaults.DIALOG_LEFTX + Defaults.sfh, Defaults.HELP_TEXT_Y, 0x73d3c8,
					curHelpPage * Defaults.linesOfScreen, Defaults.linesOfScreen);
			// helpPage is only updated while drawing, and the About paging keys wrap against it.
			// For example, 25 lines at 10 per screen give 3 pages, and 20 lines give 2.
			helpPage = strAuthors.length % Defaults.linesOfScreen == 0 ? strAuthors.length / Defaults.linesOfScreen
					: strAuthors.length / Defaults.linesOfScreen + 1;
		}
		UtilGraphics.paintPageNumberAndTriangle(g, curHelpPage, helpPage, Defaults.CANVAS_WW,
				Defaults.CANVAS_H - 36 - Defaults.sfh, false);
		UtilGraphics.drawScrolBar(helpPage, -1, curHelpPage, Defaults.CANVAS_W, 28, Defaults.dialogBodyHight, g);
		UtilGraphics.paintFullScreenLFRTarrow(g);
	}

	/**
	 * helpState 0 draws the section list; any other value draws one section's lines.
	 */
	public void drawHelp(Graphics g) {
		if (Defaults.imageGameImage != null)
			g.drawImage(Defaults.imageGameImage, Defaults.CANVAS_WW, Defaults.CANVAS_H - Defaults.imageGameImage.getHeight() >> 1, Defaults.TOP_HCENTER);
		UtilGraphics.paintMasteMenuDialog("游戏帮助", g);
		if (helpState == 0) {
			UtilGraphics.paintCommandImageText((byte) 0, (byte) 1, g);
			if (ui != null)
				ui.draw(g);
			g.setColor(0x1a361a);
			g.drawLine(Defaults.DIALOG_LEFTX + 4, getTextBox(0).h + 50, Defaults.DIALOG_LEFTX + 360 - 8,
					getTextBox(0).h + 50);
			// Records the list focus at draw time so the detail view knows which section was
			// chosen.
			uihelpfocus = ui.focus;
			UtilGraphics.paintFullScreenUPDNarrow(g);
		} else {
			// The detail view reads netHelp[uihelpfocus - 1], so a focus below 1 (the intro text
			// box) is raised to the first section.
			if (uihelpfocus < 1)
				uihelpfocus = 1;
			String[] lines = netHelp[uihelpfocus - 1];
			// In the help screen curHelpPage is a line offset that steps by linesOfScreen, not a
			// page number as in About.
			for (int i = 0; i < Defaults.linesOfScreen; i++) {
				if (curHelpPage + i < lines.length)
					g.drawString(lines[curHelpPage + i], Defaults.DIALOG_LEFTX + 30, Defaults.sfh * i + 38, 0);
			}
			// 总页数，不足一页按一页算
			int pages = lines.length % Defaults.linesOfScreen == 0 ? lines.length / Defaults.linesOfScreen
					: lines.length / Defaults.linesOfScreen + 1;
			// Turns the line offset into a page index, e.g. offset 20 with 10 lines per screen is
			// page 2.
			UtilGraphics.paintPageNumberAndTriangle(g, curHelpPage / Defaults.linesOfScreen, pages,
					Defaults.CANVAS_WW, Defaults.CANVAS_H - 36 - Defaults.sfh, false);
			UtilGraphics.paintCommandImageText((byte) -1, (byte) 1, g);
			UtilGraphics.paintFullScreenLFRTarrow(g);
		}
	}

	/** 键盘控制 */
	public void onPressedAbout(int keyCode) {

		// Here curHelpPage is a page index; down after the last page wraps to 0 and up from 0
		// wraps to helpPage - 1.
		switch (keyCode) {
		case -7:
			setViewScreen(MASTEMENU_WINDOW, ABOUT_WINDOW);// 返回
			break;
		case -4:// Key.KEY_DOWN_ARROW:
		case -2:// Key.KEY_DOWN:
		case 56:
			curHelpPage = curHelpPage < helpPage - 1 ? curHelpPage + 1 : 0;
			break;
		case -3:// Key.KEY_UP_ARROW:
		case -1:// Key.KEY_UP:
		case 50:
			curHelpPage = curHelpPage > 0 ? curHelpPage - 1 : helpPage - 1;
			break;
		}
	}

	/**
	 * Keys on the list go to the GameUI, except back (-7), which returns to the main menu, and
	 * select (-6/-5); in the detail view, back returns to the list at the top.
	 */
	public void onPressedHelp(int keyCode) {
		if (helpState == 0) {
			switch (keyCode) {
			case -7:
				curHelpPage = 0;
				ui.release();
				ui = null;
				netHelp = null;
				setViewScreen(MASTEMENU_WINDOW, HELP_WINDOW);// 返回
				break;
			case -6:
			case -5:
				// Focus 0 is the intro text box, so only the section items 1 to 3 open a detail
				// view.
				if (ui.focus != 0)
					helpState = 1;
				break;
			default:
				ui.keyEvent(keyCode);
			}
		} else {
			switch (keyCode) {
			case -7:
				helpState = 0;
				curHelpPage = 0;
				break;
			case -4:// Key.KEY_DOWN_ARROW:
			case -2:// Key.KEY_DOWN:
			case 54:
			case 56:
				// Moves one screen down only while lines remain, e.g. 25 lines at 10 per screen go
				// 0, 10, 20 and then stay at 20.
				curHelpPage = curHelpPage + Defaults.linesOfScreen < netHelp[ui.focus - 1].length ? curHelpPage
						+ Defaults.linesOfScreen
						: curHelpPage;
				break;
			case -3:// Key.KEY_UP_ARROW:
			case -1:// Key.KEY_UP:
			case 50:
			case 52:
				// From 0 the offset stays at 0, so paging up stops at the first screen.
				curHelpPage = curHelpPage > 0 ? curHelpPage
						- Defaults.linesOfScreen : curHelpPage;
				break;
			}
		}
	}

	public byte fouce = 0;

	/**
	 * Draws the background and logo, a panel behind the login form, the animated logo, the version
	 * text and the menu row, then the login form, and finally, while repairing, the repair
	 * messages over it.
	 */
	public void paintMasteMenu(Graphics g) {
		int[] menuStartAndEnd;
		getMasteType();
		int[][] menuList = Defaults.MAINMENU_ITEM_TEXT;

		g.drawImage(Defaults.imageGameImage, Defaults.CANVAS_WW, Defaults.CANVAS_H - Defaults.imageGameImage.getHeight() >> 1, Defaults.TOP_HCENTER);

		g.drawImage(Defaults.imageMenuLogo, Defaults.CANVAS_WW, (Defaults.CANVAS_H - Defaults.imageGameImage.getHeight() + 20) >> 1, Defaults.TOP_HCENTER);
		g.drawImage(Defaults.imageMenuNoMoney, Defaults.CANVAS_W, 0, 24);
		int yy = 0;
		// The form panel starts 10 pixels above the first input box; without a GameUI it is drawn
		// at the top.
		if (this.ui != null)
			yy = getInputBox(0).y - 10;

		UIPainter.getInstance().drawPanel((byte) 39,
				(Defaults.CANVAS_W - 260) >> 1, yy, 260, 120);

		drawAni(g);

		UtilGraphics.paintVersion(10, Defaults.CANVAS_H - 9, g);

		// At most 8 items are drawn, scrolled so the highlighted one is visible; the first drawn
		// index is stored in PointerUtil.listStartLine.
		menuStartAndEnd = GameScreen.getScrollStartAndEnd(menuList.length, 8,
				menuVerticalIndex);
		PointerUtil.listStartLine = (byte) menuStartAndEnd[0];
		for (int i = menuStartAndEnd[0]; i < menuStartAndEnd[1]; i++) {
			// Items are placed side by side, each starting after the widths of the items before
			// it.
			paintMenuItem(g, i, menuList[i], Device.MAINMENU_MENU_X - 3 + getMenuPreWidth(i), Device.MAINMENU_MENU_Y,
					menuVerticalIndex == i, false);
		}

		// draw login menu
		drawLogin(g);

		// While cleanOldRMSType is 5 the success message is shown through paintMsg, which clears
		// the state after its display time; otherwise the current type name is shown as in
		// progress.
		if (subMasteMenuState == STATE_REPAIR_GAME) {

			if (GDataManager.cleanOldRMSType == 5) {
				paintMsg(g, "已经成功修复游戏");
				if (sceneEffect != null) {
					sceneEffect.img = null;
					sceneEffect.InitFlower((byte) 0, 1044);
				}
			} else {
				UtilGraphics.paintAlert(g, GDataManager.DATATYPE_CNAMES[GDataManager.cleanOldRMSType]
						+ "修复中...", null, null);
				// cleanOldRMS runs on every frame after the first two of the repair state;
				// tempTick is not reset here.
				tempTick++;
				if (tempTick > 2)
					GDataManager.cleanOldRMS();
			}

		}
	}

	/**
	 * Sums each earlier item's width plus a 4 pixel gap, e.g. widths 80 and 90 put item 2 at 80 +
	 * 4 + 90 + 4 = 178.
	 */
	public int getMenuPreWidth(int menuIndex) {
		int pre = 0;
		for (int i = 0; i < menuIndex; i++)
			pre += Device.MAINMENU_MENU_POINTER_WIDTH[i] + 4;
		return pre;
	}

	public UI_TextBox getTextBox(int tID) {
		return (UI_TextBox) this.ui.getUI((byte) tID);
	}

	/**
	 * Pointer taps on the full-screen arrows page the About text with the same wrapping as the
	 * keys.
	 */
	public void pointerABOUTWINDOW() {
		if (PointerUtil.isPointerUpArrow_FullScreen()) {
			curHelpPage = curHelpPage > 0 ? curHelpPage - 1 : helpPage - 1;
		} else if (PointerUtil.isPointerDownArrow_FullScreen()) {
			curHelpPage = curHelpPage < helpPage - 1 ? curHelpPage + 1 : 0;
		}
	}

	/**
	 * In the detail view the arrows step the line offset as the keys do; on the list they are
	 * passed on as key codes -1 and -2, which onPressedHelp forwards to the GameUI.
	 */
	public void pointerHELPWINDOW() {
		if (helpState != 0) {
			if (PointerUtil.isPointerUpArrow_FullScreen())
				curHelpPage = curHelpPage > 0 ? curHelpPage
						- Defaults.linesOfScreen : curHelpPage;
			else if (PointerUtil.isPointerDownArrow_FullScreen()) {
				curHelpPage = curHelpPage + Defaults.linesOfScreen < netHelp[ui.focus - 1].length ? curHelpPage
						+ Defaults.linesOfScreen
						: curHelpPage;
			}
		} else {
			if (PointerUtil.isPointerUpArrow_FullScreen())
				onPressedHelp(-1);
			else if (PointerUtil.isPointerDownArrow_FullScreen()) {
				onPressedHelp(-2);
			}
		}
	}

	/**
	 * Images load on first use, since release may have cleared them.
	 */
	private void paintMenuItem(Graphics g, int menuIndex, int[] menuItem,
			int ofx, int ofy, boolean isHot, boolean isDrawBack) {
		if (imgMainMenuFont == null)
			imgMainMenuFont = Util.createImage("/Main_menuFont.png");
		if (imgMainMenuBtn == null)
			imgMainMenuBtn = Util.createImage("/sysui/menu_btn_normal.png");
		if (imgMainMenuBtn_s == null)
			imgMainMenuBtn_s = Util.createImage("/sysui/menu_btn_select.png");

		// The highlighted item uses panel 41, 2 pixels higher and 50 tall, and other items panel
		// 40, 33 tall.
		if (isHot) {
			UIPainter.getInstance().drawPanel((byte) 41, ofx, ofy - 2,
					Device.MAINMENU_MENU_POINTER_WIDTH[menuIndex], 50);

		} else {
			UIPainter.getInstance().drawPanel((byte) 40, ofx, ofy,
					Device.MAINMENU_MENU_POINTER_WIDTH[menuIndex], 33);
		}

		// Each entry picks a 16x16 cell from the glyph strip by index, and -1 leaves a blank cell.
		for (int i = 0; i < menuItem.length; i++) {
			if (menuItem[i] != -1)
				UtilGraphics.drawImageRegion(g, imgMainMenuFont, menuItem[i] * 16, 0, 16, 16, i * 16 + ofx + 2, ofy + 8, false, false);
		}

	}

	
	/**
	 * Draws a button label centred in the widget width, with a normal or selected background image
	 * only when isDrawBack is set.
	 */
	private void paintLoginItem(Graphics g, int[] menuItem, int ofx, int ofy,
			int WidthPanel, boolean isHot, boolean isDrawBack) {
		if (imgMainMenuFont == null)
			imgMainMenuFont = Util.createImage("/Main_menuFont.png");
		if (imgLoginBtn == null)
			imgLoginBtn = Util.createImage("/sysui/login_btn_n.png");
		if (imgLoginBtn_s == null)
			imgLoginBtn_s = Util.createImage("/sysui/login_btn_s.png");

		if (isDrawBack) {
			if (isHot) {
				UtilGraphics.drawImage(g, imgLoginBtn_s, ofx, ofy, false, false);
			} else {
				UtilGraphics.drawImage(g, imgLoginBtn, ofx, ofy, false, false);
			}
		}
		// Centring offset, e.g. width 100 with 4 glyphs gives (100 - 64) >> 1 = 18, so the first
		// glyph is drawn at ofx + 24.
		int ofx1 = (WidthPanel - (menuItem.length * 16)) >> 1;
		for (int i = 0; i < menuItem.length; i++) {
			if (menuItem[i] != -1)
				UtilGraphics.drawImageRegion(g, imgMainMenuFont, menuItem[i] * 16, 0, 16, 16, ofx + ofx1 + i * 16 + 6, ofy, false, false);
		}

	}

	/**
	 * Draws nothing until initLoginUI has built the form.
	 */
	public void drawLogin(Graphics g) {

		if (this.ui != null) {

			this.ui.draw(g);
			int[][] menuList = getMasteLoginTextFlog(getMasteType());
			for (int i = 0; i < menuList.length; i++) {
				// Label i belongs to widget i + 3; it counts as highlighted when that widget has
				// focus, and only widgets 5 and up get background images.
				paintLoginItem(g, menuList[i], ui.getUI((byte) (i + 3)).x,
						ui.getUI((byte) (i + 3)).y, ui.getUI((byte) (i + 3)).w, ui.focus == i + 3, (i + 3) >= 5);
			}

			if (imgSavePassword == null)
				imgSavePassword = Util.createImage("/savepassword.png");
			UtilGraphics.drawImage(g, imgSavePassword, ui.getUI((byte) 2).x + 18,
					ui.getUI((byte) 2).y,
					false, false);
		}
	}

	/**
	 * Returns the selected menu index on select (-6/-5), which may be -1 when nothing is
	 * highlighted, and -1 for any other key; up and down keys only move the highlight and wrap at
	 * both ends.
	 */
	public byte getMaseteMenuKey(int key) {
		byte menuIndex = -1;
		if (login_state == LOGIN_STATE_DEFAULT) {
			getMasteType();
			int[][] menuList = Defaults.MAINMENU_ITEM_TEXT;
			switch (key) {
			case -6:
			case -5:
				// Only selections past the first item stop the music.
				if (menuVerticalIndex > 0)
					Defaults.soundPlayer.destroy();
				menuIndex = (byte) menuVerticalIndex;
				break;
			case -3:
			case -1:
			case 50:
			case 52:
				menuVerticalIndex = menuVerticalIndex == 0 ? menuList.length - 1 : --menuVerticalIndex;
				break;
			case -4:
			case -2:
			case 54:
			case 56:
				// From -1 (nothing highlighted), down moves to item 0.
				menuVerticalIndex = menuVerticalIndex == menuList.length - 1 ? 0 : ++menuVerticalIndex;
				break;
			}
		}
		return menuIndex;
	}

	int frame;

	public void drawAni(Graphics g) {
		drawEff(g);
	}

	/**
	 * Draws one of four logo frames, advancing one frame each time more than 100 ms have passed
	 * since the last change.
	 */
	private void drawEff(Graphics g) {
		// 每100毫秒切换一帧，共4帧
		nowTime = System.currentTimeMillis();
		if (nowTime - oldTime > 100L) {
			oldTime = nowTime;
			num++;
			if (num == 4) {
				num = 0;
			}
		}

		g.drawImage(Defaults.imageMenuLogoMove[num], Defaults.CANVAS_WW, (Defaults.CANVAS_H - Defaults.imageGameImage.getHeight() + 20) >> 1,
				Defaults.TOP_HCENTER);
	}

	private void updataLogoFrame() {
	}

	private long oldTime = System.currentTimeMillis();
	private long nowTime = System.currentTimeMillis();

	/**
	 * Shows the message for the first 12 calls; on the 13th the counter returns to 0 and the
	 * repair states go back to their defaults, so a message lasts 12 frames.
	 */
	private void paintMsg(Graphics g, String msg) {
		msg_frame++;
		if (msg_frame < 13) {
			UtilGraphics.paintFaceBoxSmall(0, ((Defaults.CANVAS_H / 2) - (30 / 2)), Defaults.CANVAS_W, 30, 0, g);
			UtilGraphics.drawString(msg, Defaults.CANVAS_W / 2 - (Defaults.sf.stringWidth(msg)) / 2, ((Defaults.CANVAS_H / 2) - (30 / 2)) + 4, Defaults.TOP_LEFT, -1, 0xffffff, g);
		} else {
			msg_frame = 0;
			if (login_state == LOGIN_STATE_REPAIR_GAME)
				login_state = LOGIN_STATE_DEFAULT;
			if (screenId == 6)
				subMasteMenuState = 0;
			if (subMasteMenuState == STATE_REPAIR_GAME)
				subMasteMenuState = 0;
		}
	}

	/**
	 * Loads the menu and login images only when absent, and always reloads the shared loading and
	 * selection images into Defaults.
	 */
	private void loadMainMeniImg() {
		if (imgMainMenuBtn_s == null)
			imgMainMenuBtn_s = Util.createImage("/sysui/menu_btn_select.png");
		if (imgMainMenuFont == null)
			imgMainMenuFont = Util.createImage("/Main_menuFont.png");
		if (imgMainMenuBtn == null)
			imgMainMenuBtn = Util.createImage("/sysui/menu_btn_normal.png");

		if (imgLoginBtn == null)
			imgLoginBtn = Util.createImage("/sysui/login_btn_n.png");
		if (imgLoginBtn_s == null)
			imgLoginBtn_s = Util.createImage("/sysui/login_btn_s.png");
		if (imgSavePassword == null)
			imgSavePassword = Util.createImage("/savepassword.png");
		Defaults.yinchangImg = Util.createImage("/ui/yinchang.png");
		Defaults.laodingBall = Util.createImage("/ui/loadingball.png");
		Defaults.select_Icon = Util.createImage("/ui/xuanzebian.png");
	}

	public UI_InputBox getInputBox(int iBoxID) {
		return (UI_InputBox) this.ui.getUI((byte) iBoxID);
	}

	public UI_FunctionItem getFunctionItem(int fItemID) {
		return (UI_FunctionItem) this.ui.getUI((byte) fItemID);
	}

	/**
	 * Reads all of help.bin, splits it into sections at each double newline marker, and wraps each
	 * section into screen-width lines, giving netHelp[section][line].
	 */
	private void getHelp() {
		String[] temp;
		InputStream is = getClass().getResourceAsStream("/help.bin");
		try {

			// The buffer is sized by available(), so the whole resource must be readable at once
			// for it to be read completely.
			strData = new byte[is.available()];
			Util.read(is, strData, strData.length);

			temp = UtilString.split(new String(strData), ND);

			netHelp = new String[temp.length][];
			for (int i = 0; i < temp.length; i++) {
				netHelp[i] = UtilString.indentStr(temp[i], BL, NL, Defaults.CANVAS_W - 10);
			}

		} catch (Exception e) {
			// Any failure is only printed, and netHelp stays as it was.
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private byte[] strData;

	/**
	 * Markers inside help.bin; a blank line between sections is two newline markers.
	 */
	private final String NL = "[$newline$]";
	private final String BL = "[$blank$]";
	private final String ND = NL + NL;

	private String[][] netHelp;
	/**
	 * 0 while the help list is shown, 1 while a section's text is shown.
	 */
	private int helpState = 0;

	int uihelpfocus = 1;

	byte msg_frame = 0;
	/**
	 * One entry per security_menu item, in the same order, both indexed by fouce.
	 */
	String[] descriptions = {
			"如果您修改密码，可执行修改密码操作，进行该操作时需要输入账号，旧密码以及需要修改的新密码；",
			"如果您忘记了账号的密码，可执行“密码找回”操作，找回自己的密码，进行该操作需选择账号的找回方式。如果还没有设置绑定的手机号或邮箱，请先去个人中心开启相应功能；",
			"高级密码是由6-16位数字或字母组成，高级密码可以绑定手机、绑定邮箱、解除手机绑定、解除邮箱绑定；在游戏中也可以打开安全锁来保护自己的账号；",
			"此操作可以修改您的高级密码，修改高级密码需要你提供旧的高级密码；若是您忘记了自己的高级密码，则可以传真账号绑定的证件复印件给客服进行重置；",
			"当您的账号绑定手机后，可以使用绑定的手机号找回您的账号密码；手机绑定需要输入您的高级密码，如果您还没有设置高级密码，请使用个人中心的设置高级密码功能先行设置；",
			"手机解绑可以解除你已经绑定的手机号，手机解绑需要你输入你的账号以及该账号的高级密码。",
			"当您账号绑定邮箱后，可以使用绑定的邮箱找回您的账号密码。绑定需要账号和高级密码。如果您还没有设置高级密码，请使用个人中心的设置高级密码功能先行设置；",
			"邮箱解绑可以解除你已经绑定的邮箱，邮箱解绑需要你提供解绑的账号以及该账号的高级密码。",
			"证件绑定需要您提供自己有效的证件号码和需要绑定的账号、密码、高级密码。如果您还没有设置高级密码，请使用个人中心的设置高级密码功能先行设置；",
			"此操作会冻结您的账号，一旦冻结，不能对账号进行其他操作。冻结账号需要输入账号和证件号；如果您还没设置高级密码，请使用个人中心的设置高级密码功能先行设置；",
			"当您的账号处于冻结状态中，你可以输入自己的账号和绑定的证件号来对自己的账号进行解冻。" };

	/**
	 * Exclusive end of the visible description lines; the window shows the
	 * Device.lines_of_security lines before it.
	 */
	int security_description_index = 0;

	private byte num = 0;

	private void paintSecurityDescription(Graphics g, int x, int y, int scrollX, int height) {
		if (description_current.length <= Device.lines_of_security) {
			for (byte i = 0; i < description_current.length; i++) {
				UtilGraphics.drawString(description_current[i], x, y + (i * Defaults.sfh),
						(Defaults.TOP_LEFT), -1, 0x73d3c8, g);
			}
		} else {
			for (int i = security_description_index - Device.lines_of_security; i < security_description_index; i++) {
				UtilGraphics.drawString(description_current[i], x, y
						+ ((i - (security_description_index - Device.lines_of_security)) * Defaults.sfh),
						(Defaults.TOP_LEFT), -1, 0x73d3c8, g);
			}
			// 滚动条

			UtilGraphics.drawScrolBar(description_current.length, Device.lines_of_security, (security_description_index - 1),
					x + scrollX, y, Device.lines_of_security * Defaults.sfh, g);

		}
	}

	public static final byte ACCOUNT_SECURITY_WINDOW = 19;

	byte aswIndex = 0;
	public String[] security_menu = { "修改密码", "密码找回", "设置高级密码", "修改高级密码", "手机绑定", "手机解绑", "邮箱绑定", "邮箱解绑", "证件绑定", "冻结账号", "账号解冻" };
	String[] description_current;

	/**
	 * LOGIN_STATE_DEFAULT draws the security menu beside the selected entry's description;
	 * LOGIN_STATE_REGISTER draws the text-message confirmation screen.
	 */
	public void drawAccountSecurity(Graphics g) {
		switch (login_state) {
		case LOGIN_STATE_DEFAULT:
			if (Defaults.imageGameImage != null)
				g.drawImage(Defaults.imageGameImage, Defaults.CANVAS_WW, (Defaults.CANVAS_H - Defaults.imageGameImage.getHeight()) >> 1, Defaults.TOP_HCENTER);

			UtilGraphics.paintMasteMenuDialogWithYun("个人中心", g);
			UIPainter.getInstance().drawPanel((byte) 31, Defaults.CANVAS_WW - 1, 58, 2, Defaults.dialogBodyHight - 60);
			UtilGraphics.paintScrollScreenMenu((short) (Defaults.CANVAS_WW + 10), (short) 32, security_menu, fouce, g, Defaults.linesOfScreen, true);

			paintSecurityDescription(g, (Defaults.DIALOG_LEFTX + 10), 33, (Defaults.CANVAS_WW - 20 - 14), Defaults.dialogBodyHight);

			UtilGraphics.paintCommandImageText((byte) 2, (byte) 1, g);

			UtilGraphics.paintFullScreenUPDNarrow(g);
			break;
		case LOGIN_STATE_REGISTER:
			UtilGraphics.paintFaceBoxBig(0, 0, Defaults.CANVAS_W, Defaults.CANVAS_H, g);
			UtilGraphics.drawString("发送短信确认", Defaults.CANVAS_W / 2, 5, (Defaults.TOP_HCENTER), -1, ClientPalette.FBTopFontColor, g);

			UtilGraphics.paintAlert(g, "江湖OL 发送短信到10650000000000000", (byte) 3);

			break;
		}
	}

}
