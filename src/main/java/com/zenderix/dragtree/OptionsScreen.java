/*
 * Options page: three full-width rows choose FULL, PRO or RAND as Settings.gameStyle, two
 * half-width cells at the bottom toggle touch and accelerometer reactions, and a back button saves
 * settings and returns to the menu. present takes each region from either the on or the off sheet,
 * copying the same rectangle, so the page is assembled from the two images.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class OptionsScreen extends Screen{

	public OptionsScreen(Game game) {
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
			if(event.type != TouchEvent.TOUCH_UP)
				continue;

			// Rows start at y 0, 134 and 267, each 133 high; with the strict inBounds test a few
			// pixel lines at each boundary select nothing.
			if(inBounds(event, 0, 0, 320, 133)) {
				if(Settings.soundEnabled)
					Assets.click.play(1);
				Settings.gameStyle = Settings.FULL;
			}
			if(inBounds(event, 0, 134, 320, 133)) {
				if(Settings.soundEnabled)
					Assets.click.play(1);
				Settings.gameStyle = Settings.PRO;
			}
			if(inBounds(event, 0, 267, 320, 133)) {
				if(Settings.soundEnabled)
					Assets.click.play(1);
				Settings.gameStyle = Settings.RAND;
			}
			// The back button overlaps both toggle cells; checking it first and returning means a
			// tap there never flips a toggle.
			if(inBounds(event, 128, 416, 64, 64)) {
				Settings.save(game.getFileIO());
				game.setScreen(new MainMenuScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				return;
			}
			if(inBounds(event, 0, 400, 160, 80)) {
				if(Settings.soundEnabled)
					Assets.click.play(1);
				Settings.reactTouch = !Settings.reactTouch;
			}
			if(inBounds(event, 160, 400, 160, 80)) {
				if(Settings.soundEnabled)
					Assets.click.play(1);
				Settings.reactAccelero = !Settings.reactAccelero;
			}
			// at least one of the two reaction armed is needed
			if( !Settings.reactAccelero && !Settings.reactTouch) Settings.reactTouch = true;
		}
		
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		
		g.drawPixmap(Assets.background, 0, 0);
		
		// From the second row on, the drawn rows start one pixel above the touch rows (133 and 266
		// against 134 and 267).
		if(Settings.FULL == Settings.gameStyle) {
			 g.drawPixmap(Assets.optionsOn, 0, 0, 	0, 0, 320, 133);
		}else{ g.drawPixmap(Assets.optionsOff, 0, 0,  0, 0, 320, 133);}
		
		if(Settings.PRO == Settings.gameStyle) {
			g.drawPixmap(Assets.optionsOn, 0, 133,     0, 133, 320, 134);
		}else{g.drawPixmap(Assets.optionsOff, 0, 133, 0, 133, 320, 134);}
		
		if(Settings.RAND == Settings.gameStyle) {
			g.drawPixmap(Assets.optionsOn, 0, 266,     0, 266, 320, 133);
		}else{g.drawPixmap(Assets.optionsOff, 0, 266, 0,  266, 320, 133);}
		
		if(true == Settings.reactTouch) {
			g.drawPixmap(Assets.optionsOn, 0, 399,       0, 399, 160, 80);
		}else{g.drawPixmap(Assets.optionsOff, 0, 399,   0, 399, 160, 80);}
		
		if(true == Settings.reactAccelero) {
			g.drawPixmap(Assets.optionsOn,    160, 399,   160, 399, 160, 80);
		}else{g.drawPixmap(Assets.optionsOff, 160, 399,   160, 399, 160, 80);}
		
		g.drawPixmap(Assets.buttons, 128, 416, 64, 64, 64, 64);
	}

	/**
	 * Same strict test as the main menu's: for x 0 and width 320, accepted x runs 1-318.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if(event.x > x && event.x < x+width -1 && 
		   event.y > y && event.y < y+height - 1) 
			return true;
		else
			return false;
		
	}
	
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
