/*
 * Runs one maze level: show builds the tiled map, a player actor, six vertical and six horizontal
 * patrolling enemies, on-screen arrow buttons and music, and render drives it all each frame. Each
 * frame, render first checks enemy hits, the back button, diamond pickup and the right-hand exit,
 * then draws the map, moves every actor and draws the stage. All movement goes through four probe
 * methods that test a small rectangle against the map's "objetos" layer and return true when the
 * way is free. Whether the player carries the diamond is kept in the player actor and mirrored by
 * the visibility of map layer "layer3".
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class level5  extends pantallaBase{

	TiledMap tiledMap;	
	OrthographicCamera camera;
	TiledMapRenderer tiledMapRenderer;	
	private zombieActor zombie;
	private zombie3 zombie2;
	private zombie3 zombie3;
	private zombie3 zombie4;
	private zombie3 zombie5;
	private zombie3 zombie6;
	private zombie3 zombie7;
	private zombie3H zombie8;
	private zombie3H zombie9;
	private zombie3H zombie10;
	private zombie3H zombie11;
	private zombie3H zombie12;
	private zombie3H zombie13;
	/**
	 * Set once the back button has been handled, so a press held over several frames switches
	 * screens only once; show resets it to false.
	 */
	private boolean state;
	ScalingViewport viewport;
	private Stage escenario;
	Texture img;
	private Music music;
	private Skin skin;
	private Skin btnSkin;
    private Drawable btnArr, btnAba, btnIzq, btnDer, btnVlv;
    private ImageButton btnVolver;
    private ImageButton botonArr, botonAba, botonIzq, botonDer;

	/**
	 * Only hands the game to the base class; every field stays null until show runs.
	 */
	public level5 (final MyGdxGame game) {
				super(game);
	} 
	/**
	 * Scratch rectangle replaced by every probe call; it carries nothing between calls.
	 */
	private Rectangle collisionBox;
	/**
	 * Hit boxes rebuilt each frame in render: z1 belongs to the player and z2 to z13 to the
	 * enemies with the matching numbers.
	 */
	private Rectangle z1, z2, z3, z4,
	z5, z6, z7, z8, z9, z10,z11,z12,z13;
	 @Override
			public void show () {
		 state = false;
		// With yDown false the origin is bottom-left, so a larger y is higher on screen, which
		// matches the player and enemy moves where y + 2 means up.
		camera = new OrthographicCamera(800,480);
        camera.setToOrtho(false, 800,480);       
        camera.update();        		
        tiledMap = new TmxMapLoader().load("mapa5.tmx");       
        tiledMapRenderer = new OrthogonalTiledMapRenderer( tiledMap);
        zombie = new zombieActor();  
        zombie2 = new zombie3();  
        zombie3 = new zombie3();  
        zombie4 = new zombie3();  
        zombie5 = new zombie3();  
        zombie6 = new zombie3();  
        zombie7 = new zombie3();
        zombie8 = new zombie3H();
        zombie9 = new zombie3H();
        zombie10 = new zombie3H();
        zombie11 = new zombie3H();
        zombie12 = new zombie3H();
        zombie13 = new zombie3H();
		this.viewport = new FitViewport(800, 480);
		viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight() , true);
		this.escenario = new Stage(viewport);
        // Pixel positions on the map; (32, 32) is also where the player respawns after a hit and
        // when the level is finished.
        zombie.setPosition(32, 32);
        zombie2.setPosition(96, 32);
        zombie3.setPosition(160, 256);
        zombie4.setPosition(288, 64);
        zombie5.setPosition(448, 160);
        zombie6.setPosition(352, 352);
        zombie7.setPosition(640, 320);
        zombie8.setPosition(160, 128);
        zombie9.setPosition(224, 96);
        zombie10.setPosition(224, 32);       
        zombie11.setPosition(288, 416);
        zombie12.setPosition(512, 192);
        zombie13.setPosition(32, 320);    
        // 0 means the diamond is not carried and 1 means it is; render only tests these two
        // values.
        zombie.setDiamante(0);
        skin = new Skin(Gdx.files.internal("uiskin.json"));
        btnSkin = new Skin();
        btnSkin.add("btnArr", new Texture("botonArr.png"));
        btnSkin.add("btnAba", new Texture("botonAba.png"));
        btnSkin.add("btnIzq", new Texture("botonIzq.png"));
        btnSkin.add("btnDer", new Texture("botonDer.png"));
        btnSkin.add("btnVlv", new Texture("volver.png"));
        btnVlv = btnSkin.getDrawable("btnVlv");
        btnArr = btnSkin.getDrawable("btnArr");
        btnAba = btnSkin.getDrawable("btnAba");
        btnIzq = btnSkin.getDrawable("btnIzq");
        btnDer = btnSkin.getDrawable("btnDer");   
        botonArr = new ImageButton(btnArr);
        botonAba = new ImageButton(btnAba);
        botonIzq = new ImageButton(btnIzq);
        botonDer = new ImageButton(btnDer);
        btnVolver = new ImageButton(btnVlv);
        botonArr.setBounds(64, 96, 65, 65);  
        botonAba.setBounds(64, 32, 65, 65);
        botonIzq.setBounds(0, 64, 65, 65);
        botonDer.setBounds(128, 64, 65, 65);
        // Puts the 40x40 back button at x 736, y 448, the top-right corner of the 800x480 world.
        btnVolver.setBounds(800-64, 480-32, 40, 40);
        escenario.addActor(botonAba);
        escenario.addActor(botonArr);
        escenario.addActor(botonIzq);
        escenario.addActor(botonDer);
	    // Only created here; render starts it and sets it to loop.
	    music = Gdx.audio.newMusic(Gdx.files.internal("level4.mp3"));	    
	    escenario.addActor(zombie);
	    escenario.addActor(zombie2);
	    escenario.addActor(zombie3);
	    escenario.addActor(zombie4);
	    escenario.addActor(zombie5);
	    escenario.addActor(zombie6);
	    escenario.addActor(zombie7);
	    escenario.addActor(zombie8);
	    escenario.addActor(zombie9);
	    escenario.addActor(zombie10);	
	    escenario.addActor(zombie11);
	    escenario.addActor(zombie12);
	    escenario.addActor(zombie13);
	   
	   // Added last so it is drawn above every actor; the arrow buttons are brought to the front
	   // in render instead.
	   escenario.addActor(btnVolver);
	}
	
	/**
	 * Moves the player 2 pixels per frame from W, A, S, D or a held on-screen button. The old
	 * position is stored through setAntX and setAntY even when the probe blocks the move. The
	 * direction code (1 up, 2 down, 3 left, 4 right) is set only when a move happens. The position
	 * is cut to int first, so any fraction is dropped.
	 */
	public void moverZombie() {
        int x = (int) zombie.getX();
        int y = (int) zombie.getY();
       // only one direction is handled per frame, checked in the order up, down, left, right
 	   if (Gdx.input.isKeyPressed(Keys.W) || botonArr.isPressed()) {
       	zombie.setAntX(x);
		    zombie.setAntY(y);
		    // Example: at y = 64 the probe strip sits at y = 97, just above a sprite about 32
		    // high; if it is free, y becomes 66.
		    boolean choque = checkColision(x, y + 33);
		    if(choque == true) {
		    	y += 2; 
				zombie.setY(y);
			    zombie.setDireccion(1);    
		    }
       } else if (Gdx.input.isKeyPressed(Keys.S) || botonAba.isPressed()) {
        	zombie.setAntX(x);
 		    zombie.setAntY(y);
 		    boolean choque = checkColisionDown(x, y - 2);
 		    if(choque == true) {
 		    	y -= 2; 
 				zombie.setY(y);
 			    zombie.setDireccion(2);    
 		    }
       } else if (Gdx.input.isKeyPressed(Keys.A) || botonIzq.isPressed()) {		    		
   		    zombie.setAntX(x);
		    zombie.setAntY(y);
       boolean choque = checkColisionLeft(x - 2, y);
    
        if(choque == true) {
		    x -= 2;
		    zombie.setX(x);
		    zombie.setDireccion(3);
       }
       } else if (Gdx.input.isKeyPressed(Keys.D) || botonDer.isPressed()) { 						
		    zombie.setAntX(x);
		    zombie.setAntY(y);
      boolean choque = checkColisionRight(x + 2, y);
     
       if(choque == true) {
		    x += 2;
		    zombie.setX(x);
		    zombie.setDireccion(4);
      }
       }
       
	}
	/**
	 * Moves a vertical patroller 2 pixels per frame and turns it at walls (1 up, 2 down). dir is
	 * read once, so only the two blocks for the starting direction run. The first block updates y,
	 * so the second probes from the new spot. Example: at y = 100 heading up, if y 133 is free, y
	 * becomes 102; then if y 135 is blocked, it steps back to 100 and turns to 2. If the first
	 * probe is blocked, y stays 100 and the second probe, at 133 again, turns it.
	 */
	public void moverEnemigos (zombie3 enemy) {		
        int x = (int) enemy.getX();
        int y = (int) enemy.getY();
        int dir = enemy.getDireccion();
        
        if(dir == 1) {
        	boolean choque = checkColision(x, y + 33);
   		    if(choque == true) {
   		    	y += 2; 
   				enemy.setY(y);
   			    enemy.setDireccion(1);    
   		    }
        }
        if(dir == 1) {
        	boolean choque = checkColision(x, y + 33);
   		    if(choque == false) {
   		    	y -= 2; 
   				enemy.setY(y);
   			    enemy.setDireccion(2);    
   		    }
        }
        // Mirror of the upward case: probe 2 pixels below the feet, step down if free, then probe
        // again from the new y and bounce up with direction 1 if blocked.
        if(dir == 2) {
        	boolean choque = checkColisionDown(x, y - 2);
  		    if(choque == true) {
  		    	y -= 2; 
				enemy.setY(y);
			    enemy.setDireccion(2);    
		    }
        }
        
        if(dir == 2) {
        	boolean choque = checkColisionDown(x, y - 2);
  		    if(choque == false) {
  		    	y += 2; 
				enemy.setY(y);
			    enemy.setDireccion(1);    
		    }
        }
		
	}
	
	/**
	 * Horizontal patroller with the same two-step pattern, but here 1 means left and 2 means
	 * right, unlike the player's 3 and 4. Example: at x = 224 heading left, the strip starts at
	 * 221; if free, x becomes 222; if the probe from 222 is then blocked, x goes back to 224 and
	 * the direction becomes 2.
	 */
	public void moverEnemigosH (zombie3H enemyH) {
        int x = (int) enemyH.getX();
        int y = (int) enemyH.getY();
        int dir = enemyH.getDireccion();
        if(dir == 1) {
        	 boolean choque = checkColisionLeft(x - 2, y);
     	    
     	        if(choque == true) {
     			    x -= 2;
     			    enemyH.setX(x);
     			    enemyH.setDireccion(1);
     	       }
	        }
	        if(dir == 1) {
	        	boolean choque = checkColisionLeft(x - 2, y);
 	 		
 	 	        if(choque == false) {
 	 			    x += 2;
 	 			    enemyH.setX(x);
 	 			    enemyH.setDireccion(2);
 	 	       }
	        }
	        if(dir == 2) {
	        	 boolean choque = checkColisionRight(x + 2, y);
	      	    
     	        if(choque == true) {
     			    x += 2;
     			    enemyH.setX(x);
     			    enemyH.setDireccion(2);
     	       }
 	        }
	        
	        if(dir == 2) {
	        	boolean choque = checkColisionRight(x + 2, y);     	    
	        	if(choque == false) {
	        		x -= 2;
	        		enemyH.setX(x);
	        		enemyH.setDireccion(1);
	                }
		        }

	}
	
	
	@Override
	public void render (float delta) {		
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	   music.play();
	        music.setLooping(true);	
	        botonArr.toFront();
    		botonAba.toFront();
    		botonIzq.toFront();
    		botonDer.toFront();    		
            // Set every frame so the stage keeps receiving touches; the buttons' isPressed depends
            // on it.
            Gdx.input.setInputProcessor(escenario);
            // Each box is the actor's size less 15 pixels in width and height, anchored at its
            // bottom-left corner; a 32x32 actor gets a 17x17 box, so only a fairly deep overlap
            // counts as a hit.
            z1 = new Rectangle(zombie.getX(), zombie.getY(), zombie.getWidth() - 15, zombie.getHeight() - 15);
    		z2 = new Rectangle(zombie2.getX(), zombie2.getY(), zombie2.getWidth() - 15, zombie2.getHeight() - 15);
    		z3 = new Rectangle(zombie3.getX(), zombie3.getY(), zombie3.getWidth() - 15, zombie3.getHeight() - 15);
    		z4 = new Rectangle(zombie4.getX(), zombie4.getY(), zombie4.getWidth() - 15, zombie4.getHeight() - 15);
    		z5 = new Rectangle(zombie5.getX(), zombie5.getY(), zombie5.getWidth() - 15, zombie5.getHeight() - 15);
    		z6 = new Rectangle(zombie6.getX(), zombie6.getY(), zombie6.getWidth() - 15, zombie6.getHeight() - 15);
    		z7 = new Rectangle(zombie7.getX(), zombie7.getY(), zombie7.getWidth() - 15, zombie7.getHeight() - 15);
    		z8 = new Rectangle(zombie8.getX(), zombie8.getY(), zombie8.getWidth() - 15, zombie8.getHeight() - 15);
    		z9 = new Rectangle(zombie9.getX(), zombie9.getY(), zombie9.getWidth() - 15, zombie9.getHeight() - 15);
    		z10 = new Rectangle(zombie10.getX(), zombie10.getY(), zombie10.getWidth() - 15, zombie10.getHeight() - 15);
            z11 = new Rectangle(zombie11.getX(), zombie11.getY(), zombie11.getWidth() - 15, zombie11.getHeight() - 15);
            z12 = new Rectangle(zombie12.getX(), zombie12.getY(), zombie12.getWidth() - 15, zombie12.getHeight() - 15);
            z13 = new Rectangle(zombie13.getX(), zombie13.getY(), zombie13.getWidth() - 15, zombie13.getHeight() - 15);
    		// On a hit the player respawns. If it carried the diamond, the diamond is dropped and
    		// layer3 is shown again so it can be collected once more. Hits are counted on
    		// game.muertes; every third one calls cargarPub and resets the count to 0.
    		if(z1.overlaps(z2)|| z1.overlaps(z3) || z1.overlaps(z4) || z1.overlaps(z5) || z1.overlaps(z6) || z1.overlaps(z7) || z1.overlaps(z8) || z1.overlaps(z9) || z1.overlaps(z10) || z1.overlaps(z11) || z1.overlaps(z12) || z1.overlaps(z13)) {
    			zombie.setPosition(32, 32);    	
    			 if (zombie.getDiamante()==1) {
    									  	  zombie.setDiamante(0);    	 
    										  MapLayer mapLayer = tiledMap.getLayers().get("layer3");
    		 						          mapLayer.setVisible(true);     						        
    									}
    			game.muertes++;
    			if (game.muertes == 3) {
    				game.cargarPub();
    				game.muertes = 0;
    			}				
    		}
    		// Return straight after dispose so nothing below touches the disposed map, stage or
    		// music.
    		if(btnVolver.isPressed() && !state) { state = true; music.stop(); game.setScreen(game.level);this.dispose(); return;}
    		        
    		 // False means the player is standing on a pickup area; this runs every frame while it
    		 // overlaps, and the area stays in objetos2 even after layer3 is hidden.
    		 if (verificarDiamante(zombie.getX(),zombie.getY()) == false)
		 {			 			 			 
		 		   MapLayer mapLayer = tiledMap.getLayers().get("layer3");
		           mapLayer.setVisible(false);                        
		           zombie.setDiamante(1);   
		 }       
        // Exit past x 768. Without the diamond the player is pushed back to 704 and cannot leave.
        // With it, the music stops, progress is saved as 3 only if the stored value is 3 or lower,
        // so higher progress is kept, and the level select screen opens.
        if (zombie.getX()>768) {
        	if (zombie.getDiamante() == 0) {
   				  zombie.setX(704);
   			   }
   			   else {
   				   if (zombie.getDiamante() == 1) {
   					music.stop();
   					   zombie.setPosition(32, 32);  					   
   					   if (game.loadGame() <= 3 ) game.saveGame(3);
  					   game.setScreen(new levelScreen(game)); 
  					   
  					   this.dispose();
  					   return;
  				   }
   			   }
        }            		        
        // The map is drawn before escenario.draw so actors and buttons appear on top; the map uses
        // its own fixed camera, not the stage viewport.
        camera.update();
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();                   
        // Moves happen after the hit and exit checks, so those checks see the previous frame's
        // positions.
        moverZombie();        
        moverEnemigos(zombie2);
        moverEnemigos(zombie3);
        moverEnemigos(zombie4);
        moverEnemigos(zombie5);
        moverEnemigos(zombie6);
        moverEnemigos(zombie7);
        moverEnemigosH(zombie8);
        moverEnemigosH(zombie9);
        moverEnemigosH(zombie10);
        moverEnemigosH(zombie11);
        moverEnemigosH(zombie12);
        moverEnemigosH(zombie13);
        // draw comes before act, so actors are shown in the state from the previous frame's act.
        escenario.draw();
        escenario.act(); 
        
	}	 
		  
	/**
	 * Returns true when the path is free and false when the probe touches any rectangle in
	 * "objetos". The probe is a 5x1 strip starting 10 pixels right of x at height y; callers pass
	 * y + 33 to test just above the sprite.
	 */
	boolean checkColision(float x, float y) {
		collisionBox = new Rectangle(x+10, y, 5 , 1);   
		 // Objects that are not rectangles are skipped and never block; an empty layer lets every
		 // move through.
		 for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {			
		      if (!(object instanceof RectangleMapObject)) {
		         continue;
		      }
		      
		      Rectangle rect = ((RectangleMapObject) object).getRectangle();	      
		      if (rect.overlaps(collisionBox)) {
		    	  return false;
		      }			    
		 }	 
		return true;
		}
	/**
	 * Works in the same inverted sense as the wall probes: false when a 30x30 box at the player's
	 * bottom-left corner touches any rectangle in "objetos2", true when it touches none.
	 */
	boolean verificarDiamante(float x, float y) {
    collisionBox = new Rectangle(x, y, 30, 30);
    for (MapObject object : tiledMap.getLayers().get("objetos2").getObjects()) {
		 if (!(object instanceof RectangleMapObject)) {
		    continue;
		 }
		 
		 Rectangle rect = ((RectangleMapObject) object).getRectangle();	      
		 if (rect.overlaps(collisionBox)) {
		return false;
		 }			    
		}	
   return true;
	}
	
	 /**
	  * Same 5x1 strip as checkColision, 10 pixels right of x. Callers pass y - 2, so at y = 64 the
	  * strip lies at y 62, just under the sprite's bottom.
	  */
	 boolean checkColisionDown(float x, float y) {
		collisionBox = new Rectangle(x+10, y, 5 , 1);   
		for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
	          if (!(object instanceof RectangleMapObject)) {
	             continue;
	          }
	          Rectangle rect = ((RectangleMapObject) object).getRectangle();	      
	          if (rect.overlaps(collisionBox)) {       
	              return false; 
	          }			    
	     }			
	  return true;
		}	 
   /**
    * The probe sits 32 pixels right of x and 15 pixels up, so it tests the middle of the sprite's
    * right edge. Callers pass x + 2, which puts it 34 pixels from the current x.
    */
   boolean checkColisionRight(float x, float y) {
	  
	 collisionBox = new Rectangle(x+32, y+15, 5 , 1);   
	for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
     if (!(object instanceof RectangleMapObject)) {
        continue;
     }
     Rectangle rect = ((RectangleMapObject) object).getRectangle();	      
     if (rect.overlaps(collisionBox)) {       
         return false; 
     }			    
}		
 return true;
	}
   /**
    * The probe sits 1 pixel left of x and 15 pixels up, so when callers pass x - 2 it starts 3
    * pixels left of the sprite.
    */
   boolean checkColisionLeft(float x, float y) {
	
	collisionBox = new Rectangle(x-1, y+15, 5 , 1);   
	for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
     if (!(object instanceof RectangleMapObject)) {
        continue;
     }
     Rectangle rect = ((RectangleMapObject) object).getRectangle();	      
     if (rect.overlaps(collisionBox)) {           
         return false; 
     }			    
}		
 return true;
	}
   
	/**
	 * Only the stage viewport follows the window; the map camera keeps its 800x480 projection.
	 */
	@Override
	public void resize(int width, int height) {
		escenario.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

   void verificar() {
		
		
	}
   
	public Stage getStage() {
		return escenario;
	}
	/**
	 * Called from render when leaving the level. The renderer is cast because the TiledMapRenderer
	 * interface has no dispose. The button textures were added to btnSkin, and Skin's dispose
	 * releases resources added to it.
	 */
	@Override
	public void dispose() {
		escenario.dispose();
		tiledMap.dispose();
		((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
		music.dispose();
		skin.dispose();
		btnSkin.dispose();
	}

}
