/*
 * Draws the credits image over the whole frame buffer and waits for a finger lift, which swaps in
 * a new main menu and plays the click when sound is enabled.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class CreditsScreen extends Screen{

	public CreditsScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Drains the key events too, which this screen ignores, so they do not wait for the next
		// screen.
		game.getInput().getKeyEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			// Any touch-up anywhere returns to the menu.
			if(touchEvents.get(i).type == TouchEvent.TOUCH_UP) {
				game.setScreen(new MainMenuScreen(game));
				if(Settings.soundEnabled)
					Assets.click.play(1);
				// Stops at the first lift, because this screen has already been replaced.
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		game.getGraphics().drawPixmap(Assets.credits, 0, 0);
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
