package com.evvevia;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	private GameScreen screen;

	protected void startApp() {
		if (screen == null)
			screen = new GameScreen(this);
		Display.getDisplay(this).setCurrent(screen);
	}

	protected void pauseApp() {
		Defaults.soundPlayer.destroy();
	}

	protected void destroyApp(boolean unconditional) {
		if (screen != null)
			screen.running = false;
		Defaults.soundPlayer.destroy();
	}
}
