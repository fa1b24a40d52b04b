/*
 * String helpers. The two wrapping methods measure each character with Defaults.sf and break lines
 * at a pixel width, and a plain splitter cuts on a separator; results are collected in a Vector
 * and returned as String arrays.
 */
package com.evvevia;

import java.util.Vector;

/** Text helpers; widths are pixels in Defaults.sf. */
public class UtilString {
	public static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	public static String[] split(String s, int width) {
		// This overload uses newline as the break character.
		return split(s, width, '\n');
	}

	/** Wraps s to width; each breakChar ends a line, so two give an empty line. */
	public static String[] split(String s, int width, char breakChar) {
		Vector v = new Vector();
		StringBuffer line = new StringBuffer();
		int lw = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// The break character takes no width and is never kept in a line.
			int cw = c == breakChar ? 0 : Defaults.sf.charWidth(c);
			// A line breaks before a character that would overflow it, but never while the line is
			// empty, so a character wider than width still gets a line. With 16 px glyphs and
			// width 40, abcde gives ab, cd and e.
			if (c == breakChar || lw + cw > width && line.length() > 0) {
				v.addElement(line.toString());
				line.setLength(0);
				lw = 0;
			}
			if (c != breakChar) {
				line.append(c);
				lw += cw;
			}
		}
		// A trailing empty line is dropped, so "a\n" gives one line and an empty string gives
		// none.
		if (line.length() > 0)
			v.addElement(line.toString());
		return toArray(v);
	}

	/** The parts of s between the separators. */
	public static String[] split(String s, String separator) {
		Vector v = new Vector();
		// Each pass keeps the text before the separator and continues with the rest, and the tail
		// is always added. So a,,b split on a comma gives a, an empty part and b, and an empty
		// string gives one empty part.
		for (int i; (i = s.indexOf(separator)) >= 0; s = s.substring(i + separator.length()))
			v.addElement(s.substring(0, i));
		v.addElement(s);
		return toArray(v);
	}

	/** Wraps s to width; newline marks end lines, blank marks become an indent. */
	public static String[] indentStr(String s, String blank, String newline, int width) {
		// Each blank mark becomes two ideographic spaces (U+3000) before wrapping.
		return split(s.replace(blank, "\u3000\u3000").replace(newline, "\n"), width);
	}

	private static String[] toArray(Vector v) {
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}
}
