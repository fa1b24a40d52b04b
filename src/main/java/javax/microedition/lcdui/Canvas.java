/*
 * A MIDP Canvas on Android. getView lazily builds a focusable View whose onDraw wraps the Android
 * canvas in a Graphics and calls paint. The View maps key presses to MIDP codes for keyPressed and
 * sends touch-downs to pointerPressed. repaint only posts an invalidate, so drawing always happens
 * later on the UI thread, and before the view exists repaint does nothing. The back key arrives
 * through onCancel as -7.
 */
package javax.microedition.lcdui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.midlet.MIDlet;

public abstract class Canvas extends Displayable {
	/**
	 * The field is volatile because repaint reads it from game threads while getView assigns it on
	 * the UI thread.
	 */
	private volatile View view;

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	public void repaint() {
		// The view is read once into a local so the null test and the call see the same object.
		View v = view;
		if (v != null) {
			// postInvalidate may be called from a non-UI thread; onDraw follows later on the UI
			// thread.
			v.postInvalidate();
		}
	}

	public int getWidth() {
		// Sizes come from the toolkit rather than the view, so they can be read before getView is
		// ever called.
		return MIDlet.DEFAULT_TOOLKIT.getScreenWidth();
	}

	public int getHeight() {
		return MIDlet.DEFAULT_TOOLKIT.getScreenHeight();
	}

	@Override
	public boolean onCancel() {
		// GameScreen treats -7 as back, and returning true marks the back key as consumed.
		keyPressed(-7);
		return true;
	}

	/** The MIDP code of an Android key, 0 for keys MIDP has none for. */
	static int midpKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
			return -6;
		}
		// Digit keys map to their characters '0' to '9' (48 to 57), the values of MIDP's KEY_NUM
		// codes; any other key gives 0.
		return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 ? keyCode - KeyEvent.KEYCODE_0 + '0' : 0;
	}

	/** Made on the UI thread. */
	@Override
	public View getView() {
		// This check is not synchronized, so getView must stay on the UI thread for exactly one
		// view to be made.
		if (view == null) {
			View v = new View(MIDlet.DEFAULT_ACTIVITY) {
				@Override
				protected void onDraw(android.graphics.Canvas c) {
					// A new Graphics wraps the Android canvas on every frame.
					paint(new Graphics(c));
				}

				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					int key = midpKey(keyCode);
					// Unmapped keys go to the default handling, so the system still receives them.
					if (key == 0) {
						return super.onKeyDown(keyCode, event);
					}
					keyPressed(key);
					return true;
				}

				@Override
				public boolean onTouchEvent(MotionEvent e) {
					// Only touch-downs are passed on; moves and releases are consumed and dropped.
					if (e.getAction() == MotionEvent.ACTION_DOWN) {
						pointerPressed((int) e.getX(), (int) e.getY());
					}
					return true;
				}
			};
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
			// Focus is requested so that D-pad and key events reach onKeyDown.
			v.requestFocus();
			view = v;
		}
		return view;
	}
}
