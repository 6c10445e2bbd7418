/*
 * A tile-based screen that moves a zombie sprite one 32-pixel cell at a time on a 25×15 grid of
 * strings, where '1' cells are rocks that block movement. Each render sleeps 70 ms, turns touch
 * zones or W/S/A/D into a direction, steps the zombie if the target cell is open and rebuilds a
 * three-frame walk animation for that direction. It then draws ground, rocks, position labels,
 * four on-screen buttons and the zombie through a virtual-viewport camera. show must run before
 * render, because it creates the batch, textures and frame tables that moverZombie and
 * dibujarZombie use.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class zombieAnimation extends pantallaBase{
    private OrthographicCamera cam;
	private SpriteBatch batch;
	private Texture zombie;
	private TextureRegion zombieRegion;
	private Texture cementerio;
	private Texture roca;
	private TextureRegion[] zombieFrames;
	private Animation<TextureRegion> zombieAnimation;
	private Texture boton;
	private TextureRegion[] zombieF;
	private float duracion = 0;
	private BitmapFont font;
	private long tiempo;
	/**
	 * Pixel position of the zombie, always a multiple of 32. Divided by 32 it indexes the grid as
	 * mapa[y/32].charAt(x/32).
	 */
	private int x = 32, y = 32;
	/**
	 * 1 is up, 2 down, 3 left and 4 right. moverZombie sets it to 5 after each call, so every step
	 * needs fresh input.
	 */
	private int direccion = 1;
	private OrthographicCameraWithVirtualViewport camera;
	private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;
    public static final int GAME_ANCHO = 800;
    public static final int GAME_ALTO = 480;
	public int ancho = 128;
	public int alto = 256;
	private int altoMapa = 15;
	private int anchoMapa = 25;
	private Texture botones;
	private float velocidad = 0.05f;
	private int anchoB = 231;
	private int altoB = 218; 
	private TextureRegion botonesRegion;
	private Animation botonesAnimation;
	private TextureRegion[] botonesFrame;
	TextButton button;
	private float touchX ;
	private float touchY ;
	
    /**
     * Row 0 is drawn at the bottom, so the row index grows with y. The ring of '1's around the
     * border keeps every neighbour lookup from an inner cell inside the 15 rows and 25 columns.
     */
    private String[] mapa = {
            "1111111111111111111111111", 
            "1000000000000000000000001",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1000000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1010000000010000000000101",
            "1000000000000000000000001",
            "1111111111111111111111111",
    };
    
    public zombieAnimation(MyGdxGame game){
    	super(game);
    }
    
	public void show(){
		cam = new OrthographicCamera(GAME_ANCHO,GAME_ALTO);
		this.font = new BitmapFont();
		batch = new SpriteBatch();
		
		multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(GAME_ANCHO, GAME_ALTO, 454, 900);
        VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
        
        botones = new Texture("botones.png");
        botonesRegion = new TextureRegion(botones,anchoB,altoB);
		// 231/2 by 218/2 gives 115×109 tiles, a 2×2 grid of four frames.
		TextureRegion[][] tempB = botonesRegion.split(anchoB/2,altoB/2);
        
		zombie = new Texture("zombie.png");
		cementerio = new Texture("cementerio.png");
		roca = new Texture("roca.png");
		zombieRegion = new TextureRegion(zombie,ancho,alto);
		
		// 128/3 = 42 and 256/4 = 64, so the sheet yields 3 columns by 4 rows. The loop below
		// flattens them row by row, putting tile (r, c) at index r*3 + c.
		TextureRegion[][] temp = zombieRegion.split(ancho/3,alto/4);
		zombieF = new TextureRegion[temp[0].length];
		zombieFrames = new TextureRegion[temp.length * temp[0].length];
		botonesFrame = new TextureRegion[tempB.length * tempB[0].length];
		
		boton = new Texture("boton.png");
        
        int indice = 0;
        int indiceB = 0;
        
        for (int i=0; i < temp.length; i++) {
            for (int j = 0; j < temp[0].length; j++) {
            	zombieFrames[indice++] = temp[i][j];
            }	
        }
        
        
        for (int i=0; i < tempB.length; i++) {
            for (int j = 0; j < tempB[0].length; j++) {
            	botonesFrame[indiceB++] = tempB[i][j];
            }	
        }
		
	}
	
    public void cargarMapa(){
        // 25 × 32 by 15 × 32 fills exactly the 800×480 game area. This must run between
        // batch.begin and batch.end.
        for (int y = 0; y < altoMapa; y++) {
            for (int x = 0; x < anchoMapa; x++) {
                batch.draw(cementerio,x * 32,y * 32,32,32);
                switch (mapa[y].charAt(x)){
                case '1':
                    batch.draw(roca,x * 32,y * 32,32,32);
                    break;
                	}
            	}	
        	}	
    
	}

    
    public void moverZombie(){
 	   
 	   // Touch coordinates are raw screen pixels with y growing downward. For example, a touch at
 	   // (360, 430) falls in 352–384 by 416–448 and means left. On shared edges such as x = 384,
 	   // the earlier test wins. The zones meet the buttons drawn at world y 0–96 only when screen
 	   // pixels equal world units, as in 480 − 448 = 32.
 	   if(Gdx.input.isTouched()){
		    touchX = Gdx.input.getX();
		    touchY = Gdx.input.getY();
		        
		   if (touchX <= 384 && touchX >=352 && touchY >=416 && touchY <= 448){
				direccion = 3;
		    }
		   else if(touchX >= 384 && touchX <= 416 && touchY >= 448 && touchY <= 480)
				direccion = 2;
			else if(touchX >=416 && touchX <=448 && touchY >= 416 && touchY <=448)
				direccion = 4;
			else if(touchX >= 384 && touchX <=416 && touchY >= 384 && touchY <= 416)
				direccion = 1;
		}
    	// Keys are read after touches, so a held key overrides a touch in the same frame.
    	if(Gdx.input.isKeyPressed(Keys.W)){
		    direccion = 1;
		}else if(Gdx.input.isKeyPressed(Keys.S)){
			direccion = 2;
		}else if(Gdx.input.isKeyPressed(Keys.A)){
			direccion = 3;
		}else if(Gdx.input.isKeyPressed(Keys.D)){
			direccion = 4;
		}
		
	   	// Example from the start cell (32, 32): (32+32)/32 = 2 and mapa[2].charAt(1) is '0'.
	   	// Unless input changes the direction first, the first call moves up to y = 64 and copies
	   	// frames 6–8, which is row 2 of the sheet.
	   	if(direccion == 1 && mapa[(y +32) /32].charAt(x /32) != '1'){ //arriba
	   		y = y +32;
	   	 	int indice = 6, indiceF = 0;
	   	 	for(int j=0;j<3;j++){
                zombieF[indiceF++] = zombieFrames[indice++];
	   	 	}
	   	}
	   	
	   	// Down copies frames 0–2 (row 0), left 9–11 (row 3) and right 3–5 (row 1).
	   	if(direccion == 2 && mapa[(y -32) /32].charAt(x /32) != '1'){ //abajo
	   		 y = y -32;
	   	 	int indice = 0, indiceF = 0;
	   	 	for(int j=0;j<3;j++){
                zombieF[indiceF++] = zombieFrames[indice++];
	   	 	}
	   	}
	   	
	   	if(direccion == 3 && mapa[y /32].charAt((x -32) /32) != '1'){ // a la izquierda
	   		 x = x -32;
	   		int indice = 9, indiceF = 0;
	   	 	for(int j=0;j<3;j++){
	   	 		zombieF[indiceF++] = zombieFrames[indice++];			
	   	 	}
	   	}
	   	
	   	if(direccion == 4 && mapa[y /32].charAt((x +32) /32) != '1'){ //a la derecha
	   		 x = x +32;
	   		int indice = 3, indiceF = 0;
	   	 	for(int j=0;j<3;j++){
	   	 		zombieF[indiceF++] = zombieFrames[indice++];
	   	 	}
	   	}
	   	
	   	// A blocked move leaves zombieF with the previous frames, so the sprite keeps animating in
	   	// place. duracion is never reset, so each rebuilt animation continues from the running
	   	// clock.
	   	zombieAnimation = new Animation(0.2f, zombieF);
	   	direccion = 5;
	    	
    }
 
            
	public void render(float delta){
		dibujarZombie(delta);
	}
		
	public void dibujarZombie(float delta){
		
		try {
			   // Delays every render by 70 ms, so a held key moves the zombie at most one cell per
			   // 70 ms plus frame time.
			   Thread.sleep(70);
		    }                 
		    catch(InterruptedException e){
		       e.printStackTrace();
		    }
		
		moverZombie();
        
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Set after glClear, so this colour takes effect on the next frame's clear.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		
		duracion += delta;
		
		
		camera.update();
		
		TextureRegion frame = zombieAnimation.getKeyFrame(duracion, true);
		
	    batch.setProjectionMatrix(camera.combined);
	    batch.begin();
	    cargarMapa();
		// The labels follow the zombie just below its position and show its cell as x/32 and y/32.
		// The touch values are raw pixels divided by 32.
		this.font.draw(batch, "TAVER", x, y - 10);
		this.font.draw(batch, "X: " + (x / 32), x, (y - 25));
		this.font.draw(batch, "Y: " + (y / 32), x, (y - 45));
		this.font.draw(batch, "TOUCH X" + touchX/32, 640,320);
		this.font.draw(batch, "TOUCH Y" + touchY/32, 640,352);
		
		// Buttons sit at the left (352,32), up (384,64), down (384,0) and right (416,32) cells,
		// matching the touch zones in moverZombie.
		batch.draw(boton,352,32);
		batch.draw(boton,384,64);
		batch.draw(boton,384,0);
		batch.draw(boton,416,32);

		batch.draw(frame, x, y);
		batch.end();
		
	}
		
    public void resize(int width, int height) {
        // Resets the camera to the new window size and picks a fresh virtual viewport for it.
        camera.setToOrtho(false, width, height);
        VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.setVirtualViewport(virtualViewport);
        camera.updateViewport();
    }
 

	public void pause(){	
	}
 
	public void resume(){
	}

 
	/**
	 * Frees the textures, batch and font made in show.
	 */
	public void dispose(){
	zombie.dispose();
	cementerio.dispose();
	roca.dispose();
	boton.dispose();
	botones.dispose();
	batch.dispose();
	font.dispose();
	}
	
}
