// Small replacement, written for this game, for the framework library it is written against.
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

/** The activity that runs a game: a 320x480 frame buffer, its screens, and the accelerometer. */
public abstract class AndroidGame extends Activity implements Game, SensorEventListener {
	private static final int FRAME_WIDTH = 320, FRAME_HEIGHT = 480;

	private AndroidRenderView renderView;
	private Graphics graphics;
	private Input input;
	private Audio audio;
	private FileIO fileIO;
	private Screen screen;
	private SensorManager sensorManager;
	private final float[] acceleroData = new float[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The frame buffer is always 320x480 and no wake lock is held, whereas the framework's
		// AndroidGame uses 480x320 in landscape and holds a wake lock while resumed.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
		audio = new AndroidAudio(this);
		fileIO = new AndroidFileIO(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		renderView.pause();
		sensorManager.unregisterListener(this);
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		System.arraycopy(event.values, 0, acceleroData, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public float[] getAcceleroData() {
		return acceleroData;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	/**
	 * A null screen is not checked and fails only after the old screen is disposed, while the
	 * framework's setScreen throws IllegalArgumentException first.
	 */
	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
		screen.update(0);
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public abstract Screen getStartScreen();
}
