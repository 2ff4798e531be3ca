/*
 * Loads every asset into Assets and the saved settings on the first update call, then hands over
 * to the main menu; it draws nothing meanwhile.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Screen;

public class LoadingScreen extends Screen {
	 public LoadingScreen(Game game) {
		super(game);

	}
	@Override
	public void update(float deltaTime) {
		// All loading runs synchronously inside one frame, so that frame stalls until every file
		// is read.
		Graphics g = game.getGraphics();
		 
		// The eight tree images fill Assets.dragtree in order, matching the currentTree values
		// GameScreen draws; RGB565 stores 16 bits per pixel with no alpha channel.
		Assets.dragtree[0] = g.newPixmap("dragTree_0.png", PixmapFormat.RGB565);
		Assets.dragtree[1] = g.newPixmap("dragTree_1.png", PixmapFormat.RGB565);
		Assets.dragtree[2] = g.newPixmap("dragTree_2.png", PixmapFormat.RGB565);
		Assets.dragtree[3] = g.newPixmap("dragTree_3.png", PixmapFormat.RGB565);
		Assets.dragtree[4] = g.newPixmap("dragTree_4.png", PixmapFormat.RGB565);
		Assets.dragtree[5] = g.newPixmap("dragTree_5.png", PixmapFormat.RGB565);
		Assets.dragtree[6] = g.newPixmap("dragTree_6.png", PixmapFormat.RGB565);
		Assets.dragtree[7] = g.newPixmap("dragTree_7.png", PixmapFormat.RGB565);
		
		Assets.background = g.newPixmap("background.png", PixmapFormat.RGB565);
        Assets.overlay = g.newPixmap("overlay.png", PixmapFormat.RGB565);
        Assets.buttons = g.newPixmap("buttons.png", PixmapFormat.RGB565);
        Assets.credits = g.newPixmap("credits.png", PixmapFormat.RGB565);
		Assets.numbers = g.newPixmap("numbers.png", PixmapFormat.RGB565);
		
		Assets.optionsOn   = g.newPixmap("screenOptionsOn.png", PixmapFormat.RGB565);
		Assets.optionsOff = g.newPixmap("screenOptionsOff.png", PixmapFormat.RGB565);

		 
        Assets.click = game.getAudio().newSound("click.wav");
        Assets.startOk = game.getAudio().newSound("startOk.wav");
        Assets.startFalse = game.getAudio().newSound("startFalse.wav");
        
		
		// Settings load after the assets and before the menu is created, so the menu's first frame
		// already sees the saved sound flag and game style.
		Settings.load(game.getFileIO());
		game.setScreen(new MainMenuScreen(game));
	}
	@Override
	public void present(float deltaTime) { ; }
	@Override
	public void pause() { ; }
	@Override
	public void resume() { ; }
	@Override
	public void dispose() { ; }
}
