// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The frame loop: each frame, posted on the main looper, updates and presents the current
 * screen, then shows the frame buffer scaled to the view.
 */
class AndroidRenderView extends View implements Runnable {
	private static final long FRAME_MILLIS = 16;

	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final Rect dst = new Rect();
	private boolean running;
	private long lastFrame;

	AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	void resume() {
		running = true;
		lastFrame = System.nanoTime();
		post(this);
	}

	void pause() {
		running = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!running)
			return;
		long now = System.nanoTime();
		float deltaTime = (now - lastFrame) / 1e9f;
		lastFrame = now;
		game.getCurrentScreen().update(deltaTime);
		game.getCurrentScreen().present(deltaTime);
		invalidate();
		postDelayed(this, FRAME_MILLIS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		dst.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dst, null);
	}
}
