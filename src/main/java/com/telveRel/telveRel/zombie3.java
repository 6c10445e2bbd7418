/*
 * An animated 40×40 scene2d actor using the top-left 120×160 pixels of zombie3.png, split into 4
 * rows of three 40×40 tiles. Row 2 loops for direction 1 and row 0 for direction 2, each frame
 * shown for 0.15 s. Each draw advances the actor's own clock by the frame delta and draws the
 * current frame at the actor's position. It also keeps a bounds rectangle and two float values for
 * callers to read and set.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class zombie3 extends Actor
{
    private int ancho = 120;
    private int alto = 160;
    private Texture zombie;
    private TextureRegion zombieRegion; 
    private TextureRegion[]  frameArr;
    private TextureRegion[]  frameAba;
    private Animation<TextureRegion> animationArr;
    private Animation<TextureRegion> animationAba;
    TextureRegion frames;
    private float duracion;
    private int direccion = 1;
    Rectangle bounds;
    private float antX;
    private float antY;
    
    public zombie3(){
    	zombie = new Texture("zombie3.png");
    	zombieRegion = new TextureRegion(zombie, ancho, alto);
    	setSize(ancho/3,alto/4);
        // Created while the actor is still at (0, 0), sized 40×40. getBounds returns this object
        // itself, so changes made through it persist.
        bounds = new Rectangle(getX(),getY(),ancho/3,alto/4);
    	
    	TextureRegion[][] tem = zombieRegion.split(ancho/3, alto/4);
    	
        int x = 0, y = 0;
        frameArr = new TextureRegion [tem[0].length];
        frameAba = new TextureRegion [tem[0].length];
        
        for(int i = 0; i < tem[2].length; i++){
                frameArr[x++] = tem[2][i];
         }
        for(int i = 0; i < tem[0].length; i++){
                frameAba[y++] = tem[0][i];
         }
        // Three frames at 0.15 s make a 0.45 s loop.
        animationArr = new Animation(0.15f, frameArr);
        animationAba = new Animation(0.15f, frameAba);	
    }
    
    public Rectangle getBounds(){
    	return bounds;
    }
    
    public void act(float delta){
    	super.act(delta);
    }
         
	
    /**
     * Ignores any value other than 1 or 2, so direccion is always one of the two animations draw
     * handles.
     */
    public void setDireccion(int dir){
		if(dir == 1){
			direccion = 1;
		}
		
		if(dir == 2){
			direccion = 2;
		}
	}
	
	public int getDireccion(){
		return direccion;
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


	public void draw(Batch batch, float parentAlpha){
		// Example: duracion 0.5 gives index (int)(0.5 / 0.15) = 3, which wraps to 0 in the
		// three-frame loop.
		duracion+=Gdx.graphics.getDeltaTime();
			
	    if(direccion == 1){
	    	frames = animationArr.getKeyFrame(duracion,true);
	    }
	
	    if(direccion == 2){
	    	frames = animationAba.getKeyFrame(duracion,true);
	   	}
		
	    batch.draw(frames,this.getX(),this.getY());
	}

}
