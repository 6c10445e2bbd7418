/*
 * A horizontal-walking counterpart cut from the same 4×3 grid of 40×40 tiles in zombie2.png. It
 * loops row 3 for direction 1 and row 1 for direction 2. Each draw advances its own clock by the
 * frame delta. It keeps no bounds rectangle.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class zombie2H extends Actor
{
    private int ancho = 120;
    private int alto = 160;
    private Texture zombie;
    private TextureRegion zombieRegion; 
    private TextureRegion[]  frameIzq;
    private TextureRegion[]  frameDer;
    private Animation<TextureRegion> animationIzq;
    private Animation<TextureRegion> animationDer;
    TextureRegion frames;
    private float duracion;
    private int direccion = 1;
    
    public zombie2H(){
    	setSize(ancho/3,alto/4);
    	zombie = new Texture("zombie2.png");
    	zombieRegion = new TextureRegion(zombie, ancho, alto);
    	
    	// 120/3 by 160/4 gives 40×40 tiles in 4 rows of 3.
    	TextureRegion[][] tem = zombieRegion.split(ancho/3, alto/4);
    	
        int x = 0, y = 0;
        frameIzq = new TextureRegion[tem[0].length];
        frameDer = new TextureRegion[tem[0].length];
        
        for(int i = 0; i < tem[3].length; i++){
            frameIzq[x++] = tem[3][i];
        }
        // The bound comes from row 0 but the copy reads row 1. Every row of the split has the same
        // three columns, so the counts agree.
        for(int i = 0; i < tem[0].length; i++){
            frameDer[y++] = tem[1][i];
        }
        
        animationIzq = new Animation(0.15f, frameIzq);
        animationDer = new Animation(0.15f, frameDer);
    }
    
    public void act(float delta){
    	super.act(delta);
    }
         
	
    /**
     * Only 1 and 2 are accepted, and anything else keeps the current direction, so draw always has
     * an animation to use.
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


	public void draw(Batch batch, float parentAlpha){
		duracion+=Gdx.graphics.getDeltaTime();
			
	    if(direccion == 1){
	    	frames = animationIzq.getKeyFrame(duracion,true);
	    }
	
	    if(direccion == 2){
	    	frames = animationDer.getKeyFrame(duracion,true);
	   	}
		
	    // The region is drawn at its own 40×40 size, which matches setSize.
	    batch.draw(frames,this.getX(),this.getY());
	}

}
