/*
 * Main menu: draws four corner buttons over the background and maps each touch release to a target
 * by its position. Corner taps open highscores, credits or options, or toggle sound; a tap in the
 * large central area starts GameScreen. Settings are saved when this screen pauses.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen{
	public MainMenuScreen(Game game){
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Only releases act, so a press-and-drag fires once, where the finger lifts.
			if(event.type != TouchEvent.TOUCH_UP)
				continue;
			System.out.println("click at x:"+event.x+" , y:"+event.y);
			// highscores
			g.drawPixmap(Assets.buttons, 0, 0, 64, 256, 64, 64);
			if(inBounds(event, 0, 0, 64, 64)){
				game.setScreen(new HighscoreScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				return;
			}
			// credits
			if(inBounds(event, g.getWidth() - 64, 0, 64, 64)) {
				game.setScreen(new CreditsScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				return;
			}
			
			// sound on / off
			if(inBounds(event, 0, g.getHeight() - 64, 64, 64)) {
				Settings.soundEnabled = !Settings.soundEnabled;
				if(Settings.soundEnabled)
					Assets.click.play(1);
			}
			
			// options screen
			if(inBounds(event, g.getWidth() - 64, g.getHeight() - 64, 64, 64)) {
				game.setScreen(new OptionsScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				return;
			}
			
			// play game
			if(inBounds(event, 64, 64, 256, 416)) {
				System.out.println("singleplayer");
				game.setScreen(new GameScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				return;
			}
			
		}
		
	}

	/**
	 * Strict test that excludes the edges: x and y are the top-left corner.
	 * For x 0 and width 64 it accepts 1-62.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if(event.x > x && event.x < x+width -1 && 
		   event.y > y && event.y < y+height - 1) 
			return true;
		else
			return false;
		
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.drawPixmap(Assets.background, 0, 0);
		
		g.drawPixmap(Assets.buttons, 0,           0,       64, 196, 64, 64);
		g.drawPixmap(Assets.buttons, g.getWidth()  - 64,  0,        0,   196, 64, 64);
		
		// Sound icon: source x 0 when sound is on, 64 when it is off.
		if(Settings.soundEnabled)
			g.drawPixmap(Assets.buttons, 0, g.getHeight() - 64, 0,   0, 64, 64);
		else
			g.drawPixmap(Assets.buttons, 0, g.getHeight() - 64, 64,   0, 64, 64);
		
		g.drawPixmap(Assets.buttons, g.getWidth() - 64, g.getHeight() - 64, 64, 256, 64, 64);
	}

	@Override
	public void pause() {
		System.out.println("maine menu pause");
		// The sound toggle has no save of its own; it is written when the menu pauses.
		Settings.save(game.getFileIO());
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
