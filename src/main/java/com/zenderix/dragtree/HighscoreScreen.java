/*
 * Lists the five highscores as bitmap-font lines and returns to the main menu on any touch
 * release.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class HighscoreScreen extends Screen{

	/**
	 * Built once in the constructor from Settings.highscores, e.g. "1. 250"; scores added later
	 * appear only in a new screen instance.
	 */
	String lines[] = new String[5];
	
	public HighscoreScreen(Game game) {
		super(game);
		
		for (int i = 0; i < 5; i++) {
			lines[i] = "" + (i+1) + ". " + Settings.highscores[i];
		}
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if(event.type == TouchEvent.TOUCH_UP) {
				game.setScreen(new MainMenuScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.background, 0, 0);
		g.drawPixmap(Assets.overlay, 0, 0);
		
		
		int y = 50;
		for (int i = 0; i < 5; i++) {
			
			drawText(g, lines[i], 20, y);
			y+=40;
		}
		
		
		g.drawPixmap(Assets.buttons, 128, 416, 64, 64, 64, 64);
		
		
	}
	
	/**
	 * Uses the same glyph strip as GameScreen.drawNumbers but has no '-' case: a space advances 20
	 * px, '.' is 10 px at srcX 200, and anything else is drawn as a digit at (character - '0') *
	 * 20. Example: "1. 250" advances 20+10+20+20+20+20 = 110 px.
	 */
	public void drawText(Graphics g, String line, int x, int y) {
		int len = line.length();
		for (int i = 0; i < len; i++) {
			int character = line.charAt(i);
			
			if(character == ' ') {
				x += 20;
				continue;
			}
			
			int srcX= 0;
			int srcWidth = 0;
			if(character == '.') {
				srcX = 200;
				srcWidth = 10;
			} else {
				srcX = (character - '0') * 20;
				srcWidth = 20;
			}
			
			g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 32);
			x+=srcWidth;
		}
		
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		;
	}

	@Override
	public void dispose() {
	
	}

}
