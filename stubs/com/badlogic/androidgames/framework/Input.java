// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

import android.view.KeyEvent;

import java.util.List;

public interface Input {
	class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;

		public int type;
		/** Frame-buffer pixels. */
		public int x, y;
	}

	/** The touches since the last call, oldest first, in a list the caller owns. */
	List<TouchEvent> getTouchEvents();

	/** The key events since the last call. */
	List<KeyEvent> getKeyEvents();
}
