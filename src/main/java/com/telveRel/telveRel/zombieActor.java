/*
 * A four-direction animated actor for personaje.png. The top-left 120×160 pixels are split into 4
 * rows of three 40×40 tiles, and each row becomes a looping animation at 0.15 s per frame.
 * setDireccion selects one of four directions. Each draw advances the actor's own clock by the
 * frame delta and stretches the current frame to the actor's width and height. It also stores a
 * bounds rectangle, two float values and a diamante count for callers, and owns its texture, which
 * dispose releases.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class zombieActor extends Actor
{
    private int ancho = 120;
    private int alto = 160;
    private Texture zombie ;
    private TextureRegion zombieRegion;
    private TextureRegion[] zombieFrames;
	private TextureRegion frames;
	private float duracion;
	private int direccion;
	private int detectarDir;
	private Rectangle bounds;
	private Animation<TextureRegion> zombieAnimation0;
	private Animation<TextureRegion> zombieAnimation1;
	private Animation<TextureRegion> zombieAnimation2;
	private Animation<TextureRegion> zombieAnimation3;
	private TextureRegion[] frameIzq ;
	private TextureRegion[] frameDer;
	private TextureRegion[] frameArr;
	private TextureRegion[] frameAba;
	private TextureRegion[] zFrame;
	private float antX;
	private float antY;
	private int diamante = 0;
    
		public zombieActor ()
			{
			zombie = new Texture("personaje.png");
			zombieRegion = new TextureRegion(zombie, ancho, alto);
			
			// 120/3 by 160/4 yields 40×40 tiles, 4 rows of 3.
			TextureRegion[][] temp = zombieRegion.split(ancho/3, alto/4);
			
			zombieFrames = new TextureRegion [temp.length * temp[0].length];
			frameIzq = new TextureRegion[temp[0].length];
			frameDer = new TextureRegion[temp[0].length];
			frameArr = new TextureRegion[temp[0].length];
			frameAba = new TextureRegion[temp[0].length];
			zFrame = new TextureRegion[temp.length * temp[0].length];
			
			// Made before the actor is positioned, so it starts at (0, 0) sized 40×40. getBounds
			// returns this same object.
			bounds = new Rectangle( getX(), getY(), ancho/3, alto/4 );	
			
		    this.setSize(ancho/3,alto/4);
		    int x = 0, y = 0, z = 0, f = 0;
                 for(int i = 0; i < temp[1].length; i++){
                     frameIzq[x++] = temp[1][i];
                  }
                 for(int j = 0; j < temp[2].length; j++){
                     frameDer[y++] = temp[2][j];
                  }
                 for(int k = 0; k < temp[3].length; k++){
                     frameArr[z++] = temp[3][k];
                  }
                 for(int k = 0; k < temp[0].length; k++){
                     frameAba[f++] = temp[0][k];
                  }
							
				// Direction to sheet row: 1 (and the default 0) uses row 3, 2 uses row 0, 3 uses
				// row 1 and 4 uses row 2.
				zombieAnimation0 = new Animation(0.15f, frameArr);
				zombieAnimation1 = new Animation(0.15f, frameAba);
				zombieAnimation2 = new Animation(0.15f, frameIzq);
				zombieAnimation3 = new Animation(0.15f, frameDer);
		}
		
		
	    /**
	     * Accepts 1 to 4. Any other value leaves direccion unchanged.
	     */
	    public void setDireccion(int dir){
			if(dir == 1){
				direccion = 1;
			}
			
			if(dir == 2){
				direccion = 2;
			}
			
			if(dir == 3){
				direccion = 3;
			}
			
			if(dir == 4){
				direccion = 4;
			}
		}
	    
		public Rectangle getBounds(){
	    	return bounds;
	    }
		
		
		public void draw(Batch batch, float parentAlpha)
		{
			duracion+=Gdx.graphics.getDeltaTime();
			// direccion is 0 until setDireccion is first called, and 0 is drawn like direction 1,
			// so frames is set on every draw.
			if(direccion == 0 ||direccion == 1)
	           		frames = zombieAnimation0.getKeyFrame(duracion,true);
				
			else if(direccion == 2){
                  	frames = zombieAnimation1.getKeyFrame(duracion, true);
			}
			else if(direccion == 3){
           		frames = zombieAnimation2.getKeyFrame(duracion, true);
			}
			else if(direccion == 4){
           		frames = zombieAnimation3.getKeyFrame(duracion, true);
			}
		
			// Width and height are passed in, so if a caller resizes the actor the frame scales
			// with it.
			batch.draw(frames, getX(), getY(),getWidth(),getHeight());
        }
		
		public void act(float delta){
			super.act(delta);
		}
		
		/**
		 * Actor has no dispose of its own, so the owner must call this to free the texture, and
		 * the actor must not be drawn afterwards.
		 */
		public void dispose(){
			zombie.dispose();
		}
	  		
		public float getAntX() {
			return antX;
		}

		public float getAntY() {
			return antY;
		}


		public void setAntX(float antX) {
			this.antX = antX;
		}


		public void setAntY(float antY) {
			this.antY = antY;
		}
		
		/**
		 * Stored as given, starting at 0. The class itself never reads it.
		 */
		public void setDiamante(int d){
			diamante = d;
		}
		
		public int getDiamante(){
			return diamante;
		}
	
}
