/*
 * Static holders for every pixmap and sound the screens draw or play; each stays null until the
 * loading screen fills it.
 */
package com.zenderix.dragtree;

import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Sound;

public class Assets {
	/**
	 * Indexed by GameScreen.currentTree, which takes values 0-7.
	 */
	public static Pixmap[] dragtree= new Pixmap[8]; //0-7
	
	public static Pixmap background;
    public static Pixmap buttons;
    public static Pixmap overlay;
	public static Pixmap numbers;
	
	public static Pixmap optionsOn;
	public static Pixmap optionsOff;
	public static Pixmap credits;

	
    public static Sound click;
    public static Sound startOk;
    public static Sound startFalse;
}
