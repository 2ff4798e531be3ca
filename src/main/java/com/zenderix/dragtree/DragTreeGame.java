/*
 * Android game entry point: the framework starts on LoadingScreen, which loads assets and settings
 * before showing the main menu.
 */
package com.zenderix.dragtree;

import android.hardware.SensorEventListener;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

public class DragTreeGame extends AndroidGame implements SensorEventListener{

	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}
	
	
}
