package com.telveRel.telveRel.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.telveRel.telveRel.MyGdxGame;

/**
 * Starts the game in an 800x480 window, the world every screen uses, at 60 frames a second: the
 * screens move everything a fixed step each frame.
 */
public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("telveRel");
		config.setWindowedMode(800, 480);
		config.setForegroundFPS(60);
		// Tests build MyGdxGame the same way but pass their own AdsController.
		new Lwjgl3Application(new MyGdxGame(new DesktopAdsController()), config);
	}
}
