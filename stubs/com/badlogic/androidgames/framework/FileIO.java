// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files in the app's own storage. */
public interface FileIO {
	InputStream readFile(String fileName) throws IOException;

	OutputStream writeFile(String fileName) throws IOException;
}
