// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework;

import android.graphics.Bitmap;

/** Draws into the frame buffer; coordinates are frame-buffer pixels. */
public interface Graphics {
	enum PixmapFormat {
		RGB565(Bitmap.Config.RGB_565);

		public final Bitmap.Config config;

		PixmapFormat(Bitmap.Config config) {
			this.config = config;
		}
	}

	/** Loads an image from the assets. */
	Pixmap newPixmap(String fileName, PixmapFormat format);

	void drawPixmap(Pixmap pixmap, int x, int y);

	void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	/** Draws text with its baseline at y, size in pixels. */
	void drawText(int x, int y, int size, String text);

	int getWidth();

	int getHeight();
}
