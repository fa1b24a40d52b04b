package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class Graphics {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32, BASELINE = 64;
	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();

	public Graphics(android.graphics.Canvas c) {
		canvas = c;
		// the base state that setClip returns to
		c.save();
		paint.setColor(0xff000000);
		setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void setFont(Font f) {
		paint.setTextSize(f.paint.getTextSize());
	}

	private Paint paint(Paint.Style style) {
		paint.setStyle(style);
		return paint;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint(Paint.Style.STROKE));
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint(Paint.Style.FILL));
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		canvas.drawRoundRect(x, y, x + w, y + h, arcW / 2f, arcH / 2f, paint(Paint.Style.FILL));
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path p = new Path();
		p.moveTo(x1, y1);
		p.lineTo(x2, y2);
		p.lineTo(x3, y3);
		p.close();
		canvas.drawPath(p, paint(Paint.Style.FILL));
	}

	private static int left(int x, int w, int anchor) {
		return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
	}

	public void drawString(String s, int x, int y, int anchor) {
		float base = (anchor & BASELINE) != 0 ? y : (anchor & BOTTOM) != 0 ? y - paint.descent() : y - paint.ascent();
		canvas.drawText(s, left(x, (int) paint.measureText(s), anchor), base, paint(Paint.Style.FILL));
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	/** transform: 0 none, 1 upside down, 2 mirrored, 3 turned 180 degrees */
	public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest, int yDest, int anchor) {
		int sx = transform >= 2 ? -1 : 1;
		int sy = (transform & 1) != 0 ? -1 : 1;
		int top = (anchor & VCENTER) != 0 ? yDest - h / 2 : (anchor & BOTTOM) != 0 ? yDest - h : yDest;
		canvas.save();
		canvas.translate(left(xDest, w, anchor) + (sx < 0 ? w : 0), top + (sy < 0 ? h : 0));
		canvas.scale(sx, sy);
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(0, 0, w, h), paint);
		canvas.restore();
	}

	public void setClip(int x, int y, int w, int h) {
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}
}
