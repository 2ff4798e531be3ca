// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

public interface Sound {
	/** Plays the sound once, volume 0 to 1. */
	void play(float volume);
}
