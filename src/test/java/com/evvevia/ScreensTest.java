package com.evvevia;

import static com.evvevia.AuthenticateCommon.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The front end's screens as GameScreen routes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class ScreensTest {
	private final AuthenticateCommon ac = AuthenticateCommon.getInstance();
	private GameScreen screen;

	@Before
	public void start() throws Exception {
		screen = GameHost.screen(GameHost.start().get());
		// the default state: the form has the focus
		ac.masteMenuFocus = MASTEMENUFOCUS_ON_UI;
		ac.setViewScreen(MASTEMENU_WINDOW, MASTEMENU_WINDOW);
	}

	/** The texts of one frame. */
	private List<String> shown() {
		final List<String> texts = new ArrayList<>();
		screen.paint(new Graphics(new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888))) {
			@Override
			public void drawString(String s, int x, int y, int anchor) {
				texts.add(s);
			}
		});
		return texts;
	}

	private boolean shows(String start) {
		for (String s : shown())
			if (s.startsWith(start))
				return true;
		return false;
	}

	private void keys(int... keys) {
		for (int k : keys)
			screen.keyPressed(k);
	}

	private void touchArrow(int i) {
		screen.pointerPressed(UtilGraphics.arrow(i)[0] + 5, UtilGraphics.arrow(i)[1] + 5);
	}

	@Test
	public void mainMenuTakesTheFocusAndWraps() {
		keys(-6);
		assertEquals(MASTEMENUFOCUS_ON_CANVAS, ac.masteMenuFocus);
		assertEquals(MMENU_FUNID_REG, ac.menuVerticalIndex);
		assertEquals(-1, ac.ui.focus);
		keys(-1);
		assertEquals(MENUFUNCTIONID.length - 1, ac.menuVerticalIndex);
		keys(-2);
		assertEquals(0, ac.menuVerticalIndex);
		keys(-7);
		assertEquals(MASTEMENUFOCUS_ON_UI, ac.masteMenuFocus);
		assertEquals(6, ac.ui.focus);
	}

	@Test
	public void fireOrTouchOnHelpOpensHelp() {
		keys(-6, -2, -5);
		assertEquals(HELP_WINDOW, ac.screenId);
		keys(-7);
		assertEquals(MASTEMENU_WINDOW, ac.screenId);
		screen.pointerPressed(Device.MAINMENU_MENU_X + ac.getMenuPreWidth(1) + 10, Device.MAINMENU_MENU_Y + 10);
		assertEquals(HELP_WINDOW, ac.screenId);
	}

	@Test
	public void clearCacheDeletesTheStoresOfAllKinds() throws Exception {
		File dir = new File(MIDlet.DEFAULT_ACTIVITY.getFilesDir(), "com.evvevia.GameMIDlet");
		dir.mkdirs();
		for (String name : GDataManager.RMS_NAMES)
			assertTrue(new File(dir, name).createNewFile());
		keys(-6, -2, -2, -2, -2, -5);
		boolean done = false;
		for (int i = 0; i < 30 && ac.subMasteMenuState != 0; i++)
			if (shows("已经成功修复游戏")) {
				assertEquals(0, dir.list().length);
				done = true;
			}
		assertTrue(done);
		assertEquals(0, ac.subMasteMenuState);
		assertEquals(LOGIN_STATE_DEFAULT, ac.login_state);
	}

	@Test
	public void helpTopicPagesItsTextAndBackTwiceReturns() {
		ac.setViewScreen(HELP_WINDOW, MASTEMENU_WINDOW);
		keys(-2, -5);
		assertTrue(shows("\u3000\u3000联网前请确认"));
		assertTrue(shows("1/2"));
		keys(-2);
		assertTrue(shows("15. 以上都正常"));
		assertTrue(shows("2/2"));
		keys(-2);
		assertTrue(shows("2/2"));
		keys(-7);
		assertTrue(shows("联网条件"));
		keys(-7);
		assertEquals(MASTEMENU_WINDOW, ac.screenId);
	}

	@Test
	public void aboutPagesWrapByKeyAndTouch() {
		ac.setViewScreen(ABOUT_WINDOW, MASTEMENU_WINDOW);
		String pages = null;
		for (String s : shown())
			if (s.startsWith("1/"))
				pages = s.substring(2);
		assertTrue(Integer.parseInt(pages) > 1);
		keys(-1);
		assertTrue(shows(pages + "/" + pages));
		keys(-2);
		assertTrue(shows("1/" + pages));
		touchArrow(2);
		assertTrue(shows(pages + "/" + pages));
		touchArrow(3);
		assertTrue(shows("1/" + pages));
	}

	@Test
	public void accountSecurityDescribesTheFocusedItem() {
		keys(-6, -2, -2, -5);
		assertTrue(shows("如果您修改密码"));
		keys(-2);
		assertTrue(shows("如果您忘记了"));
		keys(-1, -1);
		assertTrue(shows("当您的账号处于"));
		keys(-7);
		assertEquals(MASTEMENU_WINDOW, ac.screenId);
	}
}
