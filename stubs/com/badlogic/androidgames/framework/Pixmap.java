// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

/** An image loaded by Graphics.newPixmap; the screens only hand it back to Graphics. */
public interface Pixmap {
}
