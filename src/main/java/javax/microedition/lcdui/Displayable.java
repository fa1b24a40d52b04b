/*
 * The base of everything Display shows: each subclass supplies its Android View, and may consume
 * the back key by overriding onCancel.
 */
package javax.microedition.lcdui;

import android.view.View;

public abstract class Displayable {
	public abstract View getView();

	/** The back key; true when consumed. */
	public boolean onCancel() {
		return false;
	}
}
