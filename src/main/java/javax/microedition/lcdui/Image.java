package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** From the class path. */
	public static Image createImage(String name) throws IOException {
		try (InputStream in = Image.class.getResourceAsStream(name)) {
			Bitmap b = in == null ? null : BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("cannot load image " + name);
			}
			return new Image(b);
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
