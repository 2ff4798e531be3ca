/*
 * Drives the whole game through Robolectric. Each test builds the activity, runs frames by
 * advancing the main looper 16 ms at a time, and taps frame-buffer pixels that tap() converts to
 * view coordinates. launch() wraps the three sounds in Assets so that each one logs its name in
 * played before it plays, which lets a test check what a step sounded. Settings keeps static
 * fields that outlive a test, so freshProcess resets them before each test and adds the
 * accelerometer that sense() feeds. The timing tests sleep in real time and compare the results
 * with System.currentTimeMillis().
 */
package com.zenderix.dragtree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.Sound;
import com.zenderix.dragtree.GameScreen.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts DragTreeGame as a phone does and plays it with taps in the 320x480 frame buffer. */
@RunWith(RobolectricTestRunner.class)
public class DragTreeGameTest {
	/**
	 * Names of the sounds played since the last clear, in order, filled by the wrappers that
	 * launch() installs.
	 */
	private final List<String> played = new ArrayList<>();
	/**
	 * The shadow of this manager gets the test accelerometer and delivers the readings from
	 * sense().
	 */
	private final SensorManager sensors = (SensorManager) getApplication().getSystemService(Context.SENSOR_SERVICE);
	/**
	 * The file that AndroidFileIO opens for Settings.FILE, so a test can write it before launch.
	 */
	private final File settingsFile = new File(getApplication().getFilesDir(), Settings.FILE);
	private ActivityController<DragTreeGame> controller;
	private DragTreeGame game;

	/** A new process starts with Settings' defaults; the tests share one class loader. */
	@Before
	public void freshProcess() {
		Settings.soundEnabled = true;
		Settings.gameStyle = Settings.FULL;
		Settings.reactTouch = true;
		Settings.reactAccelero = false;
		Settings.highscores = new int[] { 9999, 9999, 9999, 9999, 9999 };
		// Registers an accelerometer so getDefaultSensor finds one, both in the activity's
		// onResume and in sense().
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@Test
	public void startLoadsTheAssetsAndSettingsAndShowsTheMenu() throws Exception {
		// Sound off, style 1 (PRO), touch on, accelerometer off, then the five scores, one a line
		// in the order load() reads them.
		Files.writeString(settingsFile.toPath(), "false\n1\ntrue\nfalse\n230\n250\n300\n400\n500\n");
		launch();
		assertTrue(screen() instanceof MainMenuScreen);
		assertFalse(Settings.soundEnabled);
		assertEquals(Settings.PRO, Settings.gameStyle);
		assertArrayEquals(new int[] { 230, 250, 300, 400, 500 }, Settings.highscores);
		for (Pixmap pixmap : Assets.dragtree)
			assertNotNull(pixmap);
		for (Object asset : new Object[] { Assets.background, Assets.buttons, Assets.overlay, Assets.numbers,
				Assets.optionsOn, Assets.optionsOff, Assets.credits, Assets.click, Assets.startOk, Assets.startFalse })
			assertNotNull(asset);
	}

	@Test
	public void theMenuTogglesSoundSavesItWhenPausedAndStartsAGame() {
		launch();
		// A tap at (30, 450) must switch the sound off without leaving the menu.
		tap(30, 450);
		assertFalse(Settings.soundEnabled);
		assertTrue(screen() instanceof MainMenuScreen);
		// Pausing must have saved the file: forcing soundEnabled back to true and reloading gives
		// false again.
		controller.pause();
		Settings.soundEnabled = true;
		Settings.load(game.getFileIO());
		assertFalse(Settings.soundEnabled);
		// Resuming restarts the render view's frame loop; while paused, each frame returns at once
		// and a tap would change nothing.
		controller.resume();
		tap(160, 240);
		assertTrue(screen() instanceof GameScreen);
	}

	@Test
	public void aLaunchTimesTheReactionFromGreenAndEntersItInTheHighscores() throws Exception {
		// PRO puts green at 4400 ms after staging, as eachStyleTimesTheLightsFromStaging checks.
		Settings.gameStyle = Settings.PRO;
		launch();
		GameScreen run = play();
		tap(160, 240);
		assertEquals(GameState.Running, run.state);
		// Sleeps past the 4400 ms green so that the next frames find every light due.
		Thread.sleep(4500);
		for (int i = 0; i < 4; i++)
			frame();
		assertEquals(6, run.currentTree);
		long green = run.runningStarted + 4400;
		played.clear();
		// The tap falls between before and after, so the reaction time must lie between them less
		// green: a tap at staging + 4600 gives about 200 ms.
		long before = System.currentTimeMillis();
		tap(160, 240);
		long after = System.currentTimeMillis();
		assertEquals(GameState.Results, run.state);
		assertTrue(run.reactionTime >= before - green && run.reactionTime <= after - green);
		// The first score under 9999 goes to the top and pushes the 9999s down, so slot 1 still
		// holds 9999.
		assertEquals(run.reactionTime, Settings.highscores[0]);
		assertEquals(9999, Settings.highscores[1]);
		assertEquals(Arrays.asList("startOk"), played);
		Thread.sleep(600);
		tap(160, 450);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void aFalseStartShowsTheRedTreeScoresNothingAndSoundsFollowTheToggle() throws Exception {
		launch();
		GameScreen run = play();
		tap(160, 240);
		Thread.sleep(600);
		// 600 ms after staging comes before the 2000 ms first light, so this is a false start:
		// tree 7, a negative time and no score.
		tap(160, 240);
		assertEquals(GameState.Results, run.state);
		assertEquals(7, run.currentTree);
		assertTrue(run.reactionTime < 0);
		assertEquals(9999, Settings.highscores[0]);
		// Two clicks before the false-start sound, all while sound is on.
		assertEquals(Arrays.asList("click", "click", "startFalse"), played);

		Settings.soundEnabled = false;
		played.clear();
		Thread.sleep(600);
		// (160, 100) on the results stages again in the same GameScreen, back at tree 0.
		tap(160, 100);
		assertEquals(GameState.Staging, run.state);
		assertEquals(0, run.currentTree);
		Thread.sleep(600);
		tap(160, 240);
		Thread.sleep(600);
		tap(160, 240);
		assertEquals(7, run.currentTree);
		// With sound off, the same run plays nothing.
		assertEquals(Arrays.asList(), played);
	}

	@Test
	public void anAccelerometerReadingAboveTheThresholdReactsWhenArmed() throws Exception {
		Settings.reactTouch = false;
		Settings.reactAccelero = true;
		launch();
		GameScreen run = play();
		tap(160, 240);
		Thread.sleep(600);
		// At rest: 9.81 on z stays below the 15 threshold, so nothing reacts.
		sense(0, 0, 9.81f);
		tap(160, 240);
		assertEquals(GameState.Running, run.state);
		// 16 m/s² on y exceeds the threshold, and the next frame must turn it into a reaction.
		sense(0, Settings.reactAcceleroTreshold + 1, 0);
		frame();
		assertEquals(GameState.Results, run.state);
	}

	@Test
	public void eachStyleTimesTheLightsFromStaging() {
		launch();
		Settings.gameStyle = Settings.FULL;
		// FULL: lights at 2, 3 and 4 s, then at 4.5, 5 and 5.5 s after staging.
		assertArrayEquals(new long[] { 2000, 3000, 4000, 4500, 5000, 5500 }, stagedLights());
		Settings.gameStyle = Settings.PRO;
		// PRO: the last three lights come together at 4.4 s.
		assertArrayEquals(new long[] { 2000, 3000, 4000, 4400, 4400, 4400 }, stagedLights());
		Settings.gameStyle = Settings.RAND;
		long[] lights = stagedLights();
		// RAND: the last three share one time of at least 4000 ms and under 9000 ms.
		assertTrue(lights[5] >= 4000 && lights[5] < 9000);
		assertArrayEquals(new long[] { 2000, 3000, 4000, lights[5], lights[5], lights[5] }, lights);
	}

	@Test
	public void highscoresListTheFiveBestAndATapReturns() {
		launch();
		tap(30, 150);
		assertTrue(screen() instanceof MainMenuScreen);
		tap(30, 30);
		HighscoreScreen highscores = (HighscoreScreen) screen();
		assertEquals("1. 9999", highscores.lines[0]);
		// Added after this screen was built; the new score shows on the next HighscoreScreen that
		// opens.
		Settings.addScore(230);
		tap(160, 240);
		assertTrue(screen() instanceof MainMenuScreen);
		tap(30, 30);
		assertEquals("1. 230", ((HighscoreScreen) screen()).lines[0]);
		assertEquals("5. 9999", ((HighscoreScreen) screen()).lines[4]);
	}

	@Test
	public void theHighscoresKeepTheFiveLowestInOrder() {
		// 300, 200 and 9998 fill the top three; 250 goes in before 300; the second 200 lands after
		// the first, since only a strictly lower score moves ahead; 100 goes first and 9998 drops
		// out; 400 is worse than all five and is dropped.
		for (int score : new int[] { 300, 200, 9998, 250, 200, 100, 400 })
			Settings.addScore(score);
		assertArrayEquals(new int[] { 100, 200, 200, 250, 300 }, Settings.highscores);
	}

	@Test
	public void optionsPickTheStyleKeepOneReactionArmedAndSaveOnBack() {
		launch();
		tap(290, 450);
		assertTrue(screen() instanceof OptionsScreen);
		tap(160, 200);
		assertEquals(Settings.PRO, Settings.gameStyle);
		tap(160, 330);
		assertEquals(Settings.RAND, Settings.gameStyle);
		// After each pair of taps at y 440, exactly one of touch and accelerometer is expected to
		// be armed.
		tap(240, 440);
		tap(80, 440);
		assertFalse(Settings.reactTouch);
		assertTrue(Settings.reactAccelero);
		tap(240, 440);
		assertTrue(Settings.reactTouch);
		assertFalse(Settings.reactAccelero);
		// Going back must save: resetting the style and reloading gives RAND again.
		tap(160, 450);
		assertTrue(screen() instanceof MainMenuScreen);
		Settings.gameStyle = Settings.FULL;
		Settings.load(game.getFileIO());
		assertEquals(Settings.RAND, Settings.gameStyle);
	}

	@Test
	public void creditsShowAndATapReturnsWithAClick() {
		launch();
		tap(290, 30);
		assertTrue(screen() instanceof CreditsScreen);
		tap(160, 240);
		assertTrue(screen() instanceof MainMenuScreen);
		// One click from the tap that opens the credits and one from CreditsScreen's touch-up.
		assertEquals(Arrays.asList("click", "click"), played);
	}

	@Test
	public void theChoicesAndHighscoresSurviveARestart() {
		launch();
		Settings.soundEnabled = false;
		Settings.gameStyle = Settings.RAND;
		Settings.reactAccelero = true;
		Settings.addScore(230);
		// Pausing saves the file, and freshProcess then resets the statics, so the values below
		// can only come back from the file.
		controller.pause().stop().destroy();
		freshProcess();
		launch();
		assertFalse(Settings.soundEnabled);
		assertEquals(Settings.RAND, Settings.gameStyle);
		assertTrue(Settings.reactTouch);
		assertTrue(Settings.reactAccelero);
		assertArrayEquals(new int[] { 230, 9999, 9999, 9999, 9999 }, Settings.highscores);
	}

	@Test
	public void aMissingOrDamagedSettingsFileLeavesTheDefaults() throws Exception {
		launch();
		assertTrue(Settings.soundEnabled);
		// The fourth value, "maybe", is not a boolean, so load throws and keeps every field, even
		// the sound value it read first.
		Files.writeString(settingsFile.toPath(), "false\n2\ntrue\nmaybe\n230\n");
		Settings.load(game.getFileIO());
		assertTrue(Settings.soundEnabled);
		assertEquals(Settings.FULL, Settings.gameStyle);
		assertFalse(Settings.reactAccelero);
		assertEquals(9999, Settings.highscores[0]);
	}

	private void launch() {
		controller = Robolectric.buildActivity(DragTreeGame.class).setup();
		game = controller.get();
		// Lets the frame that the render view posts on resume run, then drops any sounds played
		// while starting.
		frame();
		played.clear();
		// Keeps the loaded sounds so that each wrapper still plays the real sound after logging
		// its name.
		Sound click = Assets.click, startOk = Assets.startOk, startFalse = Assets.startFalse;
		Assets.click = volume -> record("click", click, volume);
		Assets.startOk = volume -> record("startOk", startOk, volume);
		Assets.startFalse = volume -> record("startFalse", startFalse, volume);
	}

	private void record(String name, Sound sound, float volume) {
		played.add(name);
		sound.play(volume);
	}

	private Screen screen() {
		return game.getCurrentScreen();
	}

	private void frame() {
		// 16 ms is the render view's frame interval, so one posted frame runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** A finger down and up at a frame-buffer pixel, then a frame. */
	private void tap(int x, int y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Aims at the centre of the pixel and scales by the view's size; AndroidInput scales back
		// and truncates, so on a 640-wide view x 160 becomes 321 and comes back as 160.
		float viewX = (x + 0.5f) * view.getWidth() / 320, viewY = (y + 0.5f) * view.getHeight() / 480;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, viewX, viewY, 0));
		frame();
	}

	private GameScreen play() {
		tap(160, 240);
		return (GameScreen) screen();
	}

	private void sense(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z }).build());
	}

	/** Stages a new game in the current style; the light times less the staging time. */
	private long[] stagedLights() {
		// A new GameScreen for each call, so each style's times are set afresh by the staging tap.
		GameScreen run = new GameScreen(game);
		game.setScreen(run);
		tap(160, 240);
		long[] lights = new long[6];
		for (int i = 0; i < 6; i++)
			lights[i] = run.treeChangeTimes[i] - run.runningStarted;
		assertEquals(run.treeChangeTimes[5], run.falseStartLimit);
		return lights;
	}
}
