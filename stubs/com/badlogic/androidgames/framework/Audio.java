// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

public interface Audio {
	/** Loads a short sound from the assets. */
	Sound newSound(String fileName);
}
