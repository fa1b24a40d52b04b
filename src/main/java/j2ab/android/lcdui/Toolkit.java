/*
 * The interface to the hosting activity that the MIDP classes call into: screen size, view
 * inflation, sending back, running tasks on the UI thread, and setting the typeface.
 * Display.setCurrent relies on invokeAndWait, and Canvas relies on the screen size.
 */
package j2ab.android.lcdui;

import android.view.View;
import android.widget.TextView;

/**
 * What the MIDP classes need from the hosting activity.
 */
public interface Toolkit {
	View inflate(int id);

	int getScreenWidth();

	int getScreenHeight();

	void sendBackKeyDown();

	/** Runs the task on the UI thread and returns when it is done. */
	void invokeAndWait(Runnable r);

	void setDefualTypeface(TextView t);
}
