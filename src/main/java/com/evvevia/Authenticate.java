/*
 * Holds a tick count shared as a static with the code that waits on HTTP answers. It stays zero
 * until something assigns it.
 */
package com.evvevia;

public class Authenticate {
	/** Ticks to wait for an HTTP answer. */
	public static int maxHttpListenTick;
}
