package com.evvevia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import j2ab.android.app.J2ABMIDletActivity;

import javax.microedition.lcdui.Display;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Starts the activity as Android does and waits, idling the main looper, until GameScreen is current. */
public class GameHost {
	public static ActivityController<J2ABMIDletActivity> start() throws InterruptedException {
		return waitForGame(build().setup());
	}

	public static ActivityController<J2ABMIDletActivity> build() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		app.grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return Robolectric.buildActivity(J2ABMIDletActivity.class);
	}

	/** Also waits for the activity's MIDlet-starting thread to end. */
	public static ActivityController<J2ABMIDletActivity> waitForGame(ActivityController<J2ABMIDletActivity> controller)
			throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while ((screen(controller.get()) == null || starting()) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static boolean starting() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.isAlive() && t.getClass().getEnclosingClass() == J2ABMIDletActivity.class)
				return true;
		return false;
	}

	public static GameScreen screen(J2ABMIDletActivity activity) {
		if (activity.getMIDlet() == null)
			return null;
		Object current = Display.getDisplay(activity.getMIDlet()).getCurrent();
		return current instanceof GameScreen ? (GameScreen) current : null;
	}
}
