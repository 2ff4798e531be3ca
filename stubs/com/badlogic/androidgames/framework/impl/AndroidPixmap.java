// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework.impl;

import android.graphics.Bitmap;

import com.badlogic.androidgames.framework.Pixmap;

class AndroidPixmap implements Pixmap {
	final Bitmap bitmap;

	AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
