/*
 * Stand-in for the push SDK (com.igexin.sdk), which no registry serves:
 * it only keeps the context that the activity hands it.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager instance = new PushManager();
	private Context context;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}
}
