package javax.microedition.midlet;

import android.view.Menu;

import j2ab.android.app.J2ABMIDletActivity;
import j2ab.android.lcdui.Toolkit;

import java.util.Properties;

public abstract class MIDlet {
	/** Set by the activity before the MIDlet is created. */
	public static J2ABMIDletActivity DEFAULT_ACTIVITY;
	public static Toolkit DEFAULT_TOOLKIT;
	public static Properties DEFAULT_APPLICATION_PROPERTIES;
	protected Menu menu;

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public void doStartApp() {
		startApp();
	}

	public void doPauseApp() {
		pauseApp();
	}

	public void doDestroyApp(boolean unconditional) {
		destroyApp(unconditional);
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	public String getAppProperty(String key) {
		return DEFAULT_APPLICATION_PROPERTIES.getProperty(key);
	}

	public void notifyDestroyed() {
		DEFAULT_ACTIVITY.finish();
	}
}
