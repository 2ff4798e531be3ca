/*
 * Runs one drag-racing start as a three-state machine (Staging, Running, Results) that update
 * advances once per frame and present draws. Staging waits for a touch, then computes absolute
 * timestamps for the tree lights from Settings.gameStyle. Running steps currentTree through those
 * timestamps and watches touch or the accelerometer for the reaction. Results shows the signed
 * reaction time and offers retry or the menu. Each state ignores input until 500 ms after
 * lastStateChange, so one touch cannot both stage and react.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
	enum GameState{
		Staging,
		Running,
		Results
	}
	
	/**
	 * A new screen starts by waiting for the staging touch.
	 */
	GameState state = GameState.Staging;
	
	Random rng = new Random();
	
	long timeStepTree = 1000; // time between trees
	long lastTreeChange = 0;
	
	/**
	 * Reactions at or before this timestamp are false starts; every style sets it to
	 * treeChangeTimes[5].
	 */
	long falseStartLimit;
	
	/**
	 * Running per-axis maxima of the accelerometer; the very low start value makes the first
	 * sample replace them.
	 */
	float topdx = -999999; 
	float topdy = -999999;
	float topdz = -999999;
	
	/**
	 * Absolute millisecond timestamps at which the tree advances, filled at indexes 0-5 when
	 * staging.
	 */
	long [] treeChangeTimes = new long[7]; 
	
	/**
	 * Input debounce: each update method acts only once this many ms have passed since
	 * lastStateChange.
	 */
	long timeStepState = 500; // time betwen state changes
	long lastStateChange = 0;
	
	int currentTree=0;
	
	long runningStarted;
	/**
	 * -1 until the first reaction; after that, ms after the last light, or a negative count of ms
	 * the reaction came early.
	 */
	long reactionTime = -1;

	public GameScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		// Plain ifs rather than else-if, so a state entered in one branch is updated again in the
		// same frame; the 500 ms guard in each method keeps that second call from acting on input.
		if(state == GameState.Staging)
			updateStaging(touchEvents);
		if(state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if(state == GameState.Results)
			updateResults(touchEvents);
		
	
		
	}

	

	private void updateStaging(List<TouchEvent> touchEvents) {
		
		// from staging to running
		if(System.currentTimeMillis() > lastStateChange + timeStepState){
			// Any touch event type stages, not only a release.
			if (touchEvents.size() > 0	){
				if(Settings.soundEnabled){
					Assets.click.play(1);
				}
				
				System.out.println("====staged!");
				runningStarted = System.currentTimeMillis();
				
				System.out.println("staged at "+runningStarted);
				
				// form start /after green light
				// 6 fixed delays buulding tension
				if(Settings.FULL == Settings.gameStyle){
					// Example, staged at t=0: timestamps 2000, 3000, 4000, 4500, 5000, 5500, so
					// the last light and the false-start limit both fall at 5500.
					treeChangeTimes[0] = runningStarted + 2000;
					treeChangeTimes[1] = treeChangeTimes[0] + 1000;
					treeChangeTimes[2] = treeChangeTimes[1] + 1000;	
					
					treeChangeTimes[3] = treeChangeTimes[2] + 500;
					treeChangeTimes[4] = treeChangeTimes[3] + 500;
					treeChangeTimes[5] = treeChangeTimes[4] + 500;
					
					falseStartLimit = treeChangeTimes[5];
				}
				
				// from start / after green light
				// fixed only yellow delay
					if(Settings.PRO == Settings.gameStyle){
						// Indexes 4 and 5 equal index 3, e.g. 2000, 3000, 4000, 4400, 4400, 4400;
						// updateRunning skips trees 3 and 4 in this style.
						treeChangeTimes[0] = runningStarted + 2000;
						treeChangeTimes[1] = treeChangeTimes[0] + 1000;
						treeChangeTimes[2] = treeChangeTimes[1] + 1000;	
						
						treeChangeTimes[3] = treeChangeTimes[2] + 400;
						treeChangeTimes[4] = treeChangeTimes[3];
						treeChangeTimes[5] = treeChangeTimes[4];
						
						falseStartLimit = treeChangeTimes[5]; 
					}
				
				// from stage / after ready light
				// random delay before green light = 0s - 5s
				if(Settings.RAND == Settings.gameStyle){
					treeChangeTimes[0] = runningStarted + 2000;
					treeChangeTimes[1] = treeChangeTimes[0] + 1000;
					treeChangeTimes[2] = treeChangeTimes[1] + 1000;	
					
					// nextInt(5000) adds 0-4999 ms, so the last light comes 4000-8999 ms after
					// staging.
					treeChangeTimes[3] = treeChangeTimes[2] + rng.nextInt(5000);
					treeChangeTimes[4] = treeChangeTimes[3];
					treeChangeTimes[5] = treeChangeTimes[4];
					falseStartLimit = treeChangeTimes[5];
				}
				
				System.out.println("game: "+Settings.gameStyle);
				for(int i=0;i<7;i++){
					System.out.println("tree: "+i +" : "+treeChangeTimes[i]);
				}
				
				// Restarts the debounce so Running ignores input for the next 500 ms.
				lastStateChange = runningStarted;
				lastTreeChange = runningStarted;
				
				System.out.println(">>>starting running at: "+runningStarted);
				System.out.println(">>>false start limit:   "+falseStartLimit);
				state = GameState.Running;
				// Empties this frame's events so the staging touch cannot be read again as a
				// reaction.
				touchEvents.clear();
			}
		}
	}
	
	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		
		// click to show reaction time
		if(System.currentTimeMillis() > lastStateChange + timeStepState){
			
			
			boolean accelerotrigger = false;
			// check if accel activated
			if (Settings.reactAccelero) {
				float[] accelData = game.getAcceleroData();
				if(accelData [0] >  topdx) 	topdx = accelData [0];
				if(accelData [1] >  topdy) 	topdy = accelData [1];
				if(accelData [2] >  topdz) 	topdz = accelData [2];
				
				if(accelData [2] > Settings.reactAcceleroTreshold
				|| accelData [1] > Settings.reactAcceleroTreshold
				|| accelData [0] > Settings.reactAcceleroTreshold){
					accelerotrigger = true;
				}
				
			}
			
			// A touch counts only when touch reaction is enabled; OptionsScreen keeps at least one
			// of the two reaction modes on.
			if((Settings.reactTouch && touchEvents.size() > 0)
			||accelerotrigger){

				lastStateChange = System.currentTimeMillis();
				System.out.println("====reacted!");
				
				reactionTime = System.currentTimeMillis();
				System.out.println("reaction timestamp: "+reactionTime);
				System.out.println("runningStarted:     "+runningStarted);
				System.out.println("false start limit:  "+falseStartLimit);
				System.out.println("last tree change:   "+lastTreeChange);
				
				// Reacting exactly at the limit is still early. Example: limit 5500 and reaction
				// 5300 give reactionTime -200 and tree image 7, and no score is recorded.
				if(reactionTime <= falseStartLimit){
					
					if(Settings.soundEnabled){
						Assets.startFalse.play(1);
					}
					System.out.println("!!!! FALSE START !!!!");
					System.out.println("too early by "+(falseStartLimit - reactionTime));
					reactionTime = -1*(falseStartLimit - reactionTime);
					currentTree = 7;
				}else{
					if(Settings.soundEnabled){
						Assets.startOk.play(1);
					}
					
					// Measured from the last light, e.g. 5750 - 5500 = 250 ms, which is shown with
					// tree 6 and added to the highscores.
					reactionTime = reactionTime -treeChangeTimes[5];
					System.out.println("reaction time:" +reactionTime);
					currentTree = 6;
					Settings.addScore((int)( reactionTime));
				}
				
				state = GameState.Results;
				
				
			}
			// Cleared only after the debounce has passed, whether or not a reaction happened this
			// frame.
			touchEvents.clear();
		}
		
		
		
		
		// transition trees
		// tree transition timer driven
		if(Settings.FULL == Settings.gameStyle 
		&& currentTree < 6 && System.currentTimeMillis() > treeChangeTimes[currentTree] ){
			if(Settings.soundEnabled){
				Assets.click.play(1);
			}
			System.out.print(".");
			lastTreeChange = System.currentTimeMillis();
			System.out.println("tree "+currentTree+
				" at "+lastTreeChange+
				" : "+treeChangeTimes[currentTree]);
			currentTree ++;
		}
		
		// tree transition timer driven
				if((Settings.PRO == Settings.gameStyle
				|| Settings.RAND == Settings.gameStyle)
				&& currentTree < 6 && System.currentTimeMillis() > treeChangeTimes[currentTree] ){
					if(Settings.soundEnabled){
						Assets.click.play(1);
					}
					
					if(currentTree <=2 || currentTree == 5)
						currentTree++;
					if(currentTree == 3) 
						currentTree = 5;
					
					System.out.print(".");
					lastTreeChange = System.currentTimeMillis();
					System.out.println("tree "+currentTree+
						" at "+lastTreeChange+
						" : "+treeChangeTimes[currentTree]);
				}
	}
	
	private void updateResults(List<TouchEvent> touchEvents) {
		// After the debounce, the first release decides: above y 416 retries, at or below returns
		// to the menu.
		if(System.currentTimeMillis() > lastStateChange + timeStepState){
			int len = touchEvents.size();
			for (int i = 0; i < len; i++) {
				TouchEvent event = touchEvents.get(i);
				if(event.type != TouchEvent.TOUCH_UP){continue;}
				
				if(Settings.soundEnabled){Assets.click.play(1);}

				// retry
				if(event.y < 416) {
					System.out.println("====restarting");
					// Retry resets the tree and the debounce and goes back to waiting for a
					// staging touch.
					state = GameState.Staging;
					currentTree = 0;
					lastStateChange = System.currentTimeMillis();
					touchEvents.clear();
					return;
				}
				
				// back to main menu
				if(event.y >= 416) {
					System.out.println("====back to main");
					game.setScreen(new MainMenuScreen(game));
					return;
				}
			}

			
			
			}
	}
	

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		// currentTree selects the tree image, so it must stay within 0-7.
		g.drawPixmap(Assets.dragtree[currentTree], 0, 0);
		
		
		if(state == GameState.Staging)
			drawReadyUI();
		if(state == GameState.Running)
			drawRunningUI();
		if(state == GameState.Results)
			drawResultsUI();
		
	}	
	
	private void drawReadyUI() {
		Graphics g = game.getGraphics();
		
		// Centres the 64x64 button cut from (0, 64) of the buttons sheet.
		g.drawPixmap(Assets.buttons, g.getWidth() / 2 - 64 / 2,
                g.getHeight() / 2 - 64/2, 0, 64, 64, 64);
	}

	private void drawRunningUI() {
	}	
		
	
	private void drawResultsUI() {
		Graphics g = game.getGraphics();
		
		
			g.drawPixmap(Assets.overlay, 0, 0);
			
			g.drawText(g.getWidth() / 2 - 120, g.getHeight() / 2 - 70, 35, "Reaction time:");
			
			// this is score view
			g.drawText(g.getWidth() / 2 - 50, g.getHeight() / 2 , 50, String.valueOf(reactionTime));
			
			// Two stacked bottom buttons: source (0,64) sits one row above source (0,128).
			g.drawPixmap(Assets.buttons, g.getWidth()/2 - 64/2, g.getHeight() - 64 - 64, 0, 64, 64, 64);
			g.drawPixmap(Assets.buttons, g.getWidth()/2 - 64/2, g.getHeight() - 64, 0, 128, 64, 64);
		
	}
	
	
	/**
	 * Draws a string from the numbers strip, advancing x by each glyph's width: digits are 20 px
	 * at srcX digit*20, '.' is 10 px at 200, '-' is 14 px at 213, and a space skips 20 px without
	 * drawing. Example: "-1.5" takes srcX 213, 20, 200, 100 and ends 64 px right of the start.
	 */
	public void drawNumbers(Graphics g, String counter, int x, int y) {
		int len = counter.length();
		for (int i = 0; i < len; i++) {
			int character = counter.charAt(i);
			
			if(' ' == character) {
				x+=20;
				continue;
			}else {
				int srcX=0;
				int srcWidth= 0;
				if('.' == character) {
					srcX = 200;
					srcWidth = 10;	
				}else if('-' == character) {
					srcX = 213;
					srcWidth = 14;
				}else {
					srcX = (character - '0') * 20;
					srcWidth= 20;
				}
				g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 32);
				x+=srcWidth;
			}
		}
	}
	
	@Override
	public void pause() {
		System.out.println(" game screen - pause");
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		System.out.print("dispose");
	}

}
