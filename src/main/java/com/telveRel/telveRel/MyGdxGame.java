/*
 * Root game object. create() builds every screen once and opens on play. It then serves as the hub
 * the screens reach through their game reference. That hub holds the muertes death counter and the
 * ads controller behind cargarPub. It also offers saveGame/loadGame, which keep one integer under
 * the key "levels" in a preferences file also named "levels".
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyGdxGame extends Game implements ApplicationListener{
	levelScreen level;
	level2 level2;
	level31 level31;
	level32 level32;
	level4 level4;
	level5 level5;
	playScreen play;
	pantallaPersonaje pantalla;
	Preferences pref;
	private scene2dUI ui;
	/**
	 * Counts player deaths across levels; the level code increments it and resets it after every
	 * third death triggers an ad.
	 */
	public int muertes=0;
	AdsController adsController;

	public MyGdxGame () {
	}

	public MyGdxGame (AdsController adsController) {
		this.adsController = adsController;
	}

	@Override
	public void create () {
		// Every level screen is built once here and kept for reuse; the game opens on the title
		// screen, play.
		pantalla=new pantallaPersonaje(this);
		level=new levelScreen(this);
		play=new playScreen(this);
		level2=new level2(this);
		level31=new level31(this);
		level32=new level32(this);
		level4=new level4(this);
		level5=new level5(this);
		// Opened before any screen is shown, so saveGame and loadGame can be called from the first
		// frame.
		pref= Gdx.app.getPreferences("levels");

		setScreen(play);
	}

	/**
	 * Shows an interstitial ad; the callback only logs that the ad was closed.
	 */
	public void cargarPub(){
		adsController.showInterstitialAd(new Runnable() {
			@Override
			public void run() {
				System.out.println("Interstitial app closed");
			}
		});
	}

	public void saveGame(int savedLevel){
		pref.putInteger("levels", savedLevel);
		// flush writes the value to storage now; without it the saved level may not persist.
		pref.flush();
	}

	public  int loadGame(){
		// Returns 0 when nothing has been saved yet.
		int savedLevel=pref.getInteger("levels",0);
		return savedLevel;
	}
}
