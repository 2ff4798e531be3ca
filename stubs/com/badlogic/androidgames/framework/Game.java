// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

public interface Game {
	Graphics getGraphics();

	Input getInput();

	Audio getAudio();

	FileIO getFileIO();

	/** Pauses and disposes the current screen, then resumes the new one and updates it once. */
	void setScreen(Screen screen);

	/** The latest accelerometer reading: x, y and z in m/s². */
	float[] getAcceleroData();
}
