/*
 * Keeps one Display per MIDlet in a static map. setCurrent hands the Displayable to the activity
 * on the UI thread and blocks until that is done.
 */
package javax.microedition.lcdui;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.midlet.MIDlet;

public class Display {
	private static final Map<MIDlet, Display> displays = new HashMap<MIDlet, Display>();
	private Displayable current;

	public static synchronized Display getDisplay(MIDlet m) {
		// getDisplay is synchronized so two threads cannot create two Displays for the same
		// MIDlet.
		Display d = displays.get(m);
		if (d == null) {
			d = new Display();
			displays.put(m, d);
		}
		return d;
	}

	public Displayable getCurrent() {
		return current;
	}

	public void setCurrent(final Displayable d) {
		// The caller waits here until the activity has switched to the new Displayable.
		MIDlet.DEFAULT_TOOLKIT.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// stored on the UI thread, so it is current once its view is shown
				current = d;
				MIDlet.DEFAULT_ACTIVITY.setCurrentDisplay(d);
			}
		});
	}
}
