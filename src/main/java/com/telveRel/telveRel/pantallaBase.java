/*
 * Base for the game's screens that stores the shared MyGdxGame and gives empty show() and hide().
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Screen;

public abstract class pantallaBase implements Screen{

	protected MyGdxGame game;
	
	public pantallaBase(MyGdxGame game){
		
		this.game=game;
		
	}
	
	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

}
