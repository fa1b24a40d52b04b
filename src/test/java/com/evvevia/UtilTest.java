package com.evvevia;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The wrapping and scrolling rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {
	@Test
	public void textWrapsToTheWidthAndBreaksAtMarks() {
		Defaults.sf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		int w = Defaults.sf.charWidth('中') * 3;
		assertArrayEquals(new String[] { "一二三", "四五六", "七" }, UtilString.split("一二三四五六七", w));
		// a char wider than the width stands alone
		assertArrayEquals(new String[] { "一", "二" }, UtilString.split("一二", 1));
		// two breaks give an empty line; a break at the end none
		assertArrayEquals(new String[] { "一", "", "二三四", "五" }, UtilString.split("一//二三四五/", w, '/'));
		assertArrayEquals(new String[] { "a", "b", "" }, UtilString.split("a||b||", "||"));
		assertArrayEquals(new String[] { "\u3000\u3000一", "二三四", "五" },
				UtilString.indentStr("[b]一[n]二三四五", "[b]", "[n]", w));
	}

	@Test
	public void scrollWindowHoldsTheIndex() {
		assertArrayEquals(new int[] { 0, 5 }, GameScreen.getScrollStartAndEnd(5, 8, 3));
		assertArrayEquals(new int[] { 0, 8 }, GameScreen.getScrollStartAndEnd(20, 8, -1));
		assertArrayEquals(new int[] { 0, 8 }, GameScreen.getScrollStartAndEnd(20, 8, 2));
		assertArrayEquals(new int[] { 6, 14 }, GameScreen.getScrollStartAndEnd(20, 8, 10));
		assertArrayEquals(new int[] { 12, 20 }, GameScreen.getScrollStartAndEnd(20, 8, 19));
	}
}
