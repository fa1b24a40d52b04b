package javax.microedition.media;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.midlet.MIDlet;

public class Manager {
	/** MediaPlayer plays files, so the stream is copied to the cache folder first. */
	public static Player createPlayer(InputStream in, String type) throws IOException {
		final File file = File.createTempFile("player", null, MIDlet.DEFAULT_ACTIVITY.getCacheDir());
		try (OutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		}
		final MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(file.getPath());
		mp.prepare();
		return new Player() {
			@Override
			public void start() {
				mp.start();
			}

			@Override
			public void close() {
				mp.release();
				file.delete();
			}
		};
	}
}
