package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.FileIO;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * The player's choices and the five best times, kept one value a line in the file FILE of the
 * app's storage.
 */
public class Settings {
	public static final int FULL = 0;
	public static final int PRO = 1;
	public static final int RAND = 2;

	public static boolean soundEnabled = true;
	public static int gameStyle = FULL;
	public static boolean reactTouch = true;
	public static boolean reactAccelero = false;
	/** m/s² on any one axis; above gravity's 9.81, so a phone at rest does not react. */
	public static float reactAcceleroTreshold = 15;
	/** Reaction times in ms, the best (lowest) first. */
	public static int[] highscores = new int[] { 9999, 9999, 9999, 9999, 9999 };

	static final String FILE = ".dragtree";

	/** A missing or damaged file leaves every value as it was. */
	public static void load(FileIO files) {
		try (Scanner in = new Scanner(files.readFile(FILE))) {
			boolean sound = in.nextBoolean();
			int style = in.nextInt();
			boolean touch = in.nextBoolean();
			boolean accelero = in.nextBoolean();
			int[] scores = new int[highscores.length];
			for (int i = 0; i < scores.length; i++)
				scores[i] = in.nextInt();

			soundEnabled = sound;
			gameStyle = style;
			reactTouch = touch;
			reactAccelero = accelero;
			highscores = scores;
		} catch (IOException | NoSuchElementException e) {
			System.out.println("settings not loaded: " + e);
		}
	}

	public static void save(FileIO files) {
		try (Writer out = new OutputStreamWriter(files.writeFile(FILE))) {
			out.write(soundEnabled + "\n" + gameStyle + "\n" + reactTouch + "\n" + reactAccelero + "\n");
			for (int score : highscores)
				out.write(score + "\n");
		} catch (IOException e) {
			System.out.println("settings not saved: " + e);
		}
	}

	/** Puts the time in its place among the five best; the worst drops out. */
	public static void addScore(int score) {
		for (int i = 0; i < highscores.length; i++) {
			if (score < highscores[i]) {
				System.arraycopy(highscores, i, highscores, i + 1, highscores.length - 1 - i);
				highscores[i] = score;
				return;
			}
		}
	}
}
