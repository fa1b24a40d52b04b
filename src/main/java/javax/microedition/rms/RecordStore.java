package javax.microedition.rms;

import java.io.File;

import javax.microedition.midlet.MIDlet;

/**
 * A store is a file in the app's files folder, under the application name.
 */
public class RecordStore {
	private static String applicationName;

	public static void setApplicationName(String name) {
		applicationName = name;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		if (!new File(new File(MIDlet.DEFAULT_ACTIVITY.getFilesDir(), applicationName), name).delete()) {
			throw new RecordStoreException("no record store " + name);
		}
	}
}
