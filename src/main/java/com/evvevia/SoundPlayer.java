/*
 * Keeps at most one MIDI player: playMIDI closes the previous player before starting the next, and
 * destroy releases it.
 */
package com.evvevia;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundPlayer {
	Player player;

	public void playMIDI(String name) {
		destroy();
		try {
			// A failure to create or start the player is printed, and no new music plays.
			player = Manager.createPlayer(getClass().getResourceAsStream(name), "audio/midi");
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
