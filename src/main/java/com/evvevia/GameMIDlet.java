/*
 * The MIDlet lifecycle: startApp creates the single GameScreen on first start and shows it,
 * pauseApp stops the sound, and destroyApp ends the repaint thread and the sound.
 */
package com.evvevia;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	private GameScreen screen;

	protected void startApp() {
		// A later start keeps the existing screen and all its state.
		if (screen == null)
			screen = new GameScreen(this);
		else if (AuthenticateCommon.getInstance().screenId == AuthenticateCommon.MASTEMENU_WINDOW)
			// resumed after pauseApp: the main menu's music plays again
			Defaults.soundPlayer.playMIDI("/mid/0.mid");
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
