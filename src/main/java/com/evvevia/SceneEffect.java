/*
 * Stores an image and the type and tick of a flower effect; InitFlower only records the values.
 */
package com.evvevia;

import javax.microedition.lcdui.Image;

/** A flower effect over a scene. */
public class SceneEffect {
	public Image img;
	byte flowerType;
	int flowerTick;

	public void InitFlower(byte type, int tick) {
		flowerType = type;
		flowerTick = tick;
	}
}
