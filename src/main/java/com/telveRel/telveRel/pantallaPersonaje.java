/*
 * Runs one playable level on a Tiled map: show builds the camera, map, stage, enemies and
 * on-screen arrow buttons, and render then drives each frame. Each frame render handles the back
 * button and resets the player, counting a death, when its shrunken box overlaps an enemy's. It
 * then draws the map, ends the level when the player reaches x=800 or x=832, moves the player and
 * enemies, and draws the stage. Every mover method decides each step through the four probe
 * methods. These test a thin strip against the rectangles of the map layer objetos and return true
 * when the way is free.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class pantallaPersonaje extends pantallaBase
{

   /**
    * Player actor, moved by moverZombie; in render zombie2, zombie4, zombie5 and zombie6 patrol
    * vertically and zombie3 horizontally.
    */
   private zombieActor zombie;
   private zombie2 zombie2;
   private zombie2H zombie3;
   private zombie2 zombie4;
   private zombie2 zombie5;
   private zombie2 zombie6;
   private zombie2 zombie7;

   /**
    * Hit boxes rebuilt every frame in render, in the order player, then zombie2 to zombie6.
    */
   private Rectangle zombieBox1;
   private Rectangle zombieBox2;
   private Rectangle zombieBox3;
   private Rectangle zombieBox4;
   private Rectangle zombieBox5;
   private Rectangle zombieBox6;

   OrthographicCamera camera;
   TiledMap tiledMap;
   TiledMapRenderer tiledMapRenderer;
   FitViewport viewport;
   private tiled tile;
   Texture img;
   /**
    * Last probe strip built by a checkColision method; each call overwrites it, so it only holds
    * the most recent probe.
    */
   private Rectangle collisionBox;
   private TiledMapTileLayer collisionLayer;
   private int counter = 0;

   private BitmapFont font;
   private Label lblPos;
   private ShapeRenderer rend;
   private Array<Rectangle> rects;

   private Stage escenario;
   private Table tabla;
   private Skin skin;
   private Skin btnSkin;
   private mapActor map;
   private float delta;
   /**
    * Set once the back button has switched screens, so a press still held on later frames does not
    * switch again; show resets it to false.
    */
   private boolean state;
   private boolean volume;
   private Music music;



   private ImageButton botonArr;
   private ImageButton botonAba;
   private ImageButton botonIzq;
   private ImageButton botonDer;
   private ImageButton btnSound;
   private ImageButton btnVolver;

   private Drawable btnArr;
   private Drawable btnAba;
   private Drawable btnIzq;
   private Drawable btnDer;
   private Drawable btnSnd;
   private Drawable btnVlv;

   private Skin touchpadSkin;
   private Drawable touchBackground;
   private Drawable touchKnob;
   private Touchpad touchpad;
   private Touchpad.TouchpadStyle touchpadStyle;
   private Control control;



   public pantallaPersonaje(final MyGdxGame game)
   {
      super(game);
   }

   /**
    * Moves the player 2 pixels per frame in at most one direction, checked in the order W/up,
    * S/down, A/left, D/right, so holding two keys only honours the first. Direction codes set here
    * are 1 up, 2 down, 3 left, 4 right, and the position is cast to int, so each step lands on a
    * whole pixel.
    */
   public void moverZombie()
   {
      int x = (int) zombie.getX();
      int y = (int) zombie.getY();

      if(Gdx.input.isKeyPressed(Input.Keys.W)|| botonArr.isPressed() )
      {
         // The previous position is stored before probing, even when the move is then refused.
         zombie.setAntX(x);
         zombie.setAntY(y);
         // checkColision returns true when the way is free, so choque means passable here; the up
         // probe sits 33 pixels above y, e.g. a player at y=256 probes a strip at y=289.
         boolean choque = checkColision(x,y+33);
         if(choque)
         {
            y=y+2;
            zombie.setY(y);
            zombie.setDireccion(1);
         }




      }
      else if(Gdx.input.isKeyPressed(Input.Keys.S)||botonAba.isPressed())
      {

         zombie.setAntX(x);
         zombie.setAntY(y);
         // The down probe is the line just below the next position, y-2.
         boolean choque = checkColisionDown(x,y-2);
         if(choque)
         {
            y=y-2;
            zombie.setY(y);
            zombie.setDireccion(2);
         }

      }
      else if(Gdx.input.isKeyPressed(Input.Keys.A)||botonIzq.isPressed())
      {
         zombie.setAntX(x);
         zombie.setAntY(y);
         // The left probe ends up at x-2-1 = x-3 and 15 pixels up; e.g. x=100, y=64 gives a strip
         // at (97,79).
         boolean choque = checkColisionLeft(x-2,y);
         if(choque)
         {
            x=x-2;
            zombie.setX(x);
            zombie.setDireccion(3);
         }

      }
      else if(Gdx.input.isKeyPressed(Input.Keys.D)||botonDer.isPressed())
      {

         zombie.setAntX(x);
         zombie.setAntY(y);
         // The right probe ends up at x+2+32 = x+34; e.g. x=100, y=64 gives a strip at (134,79).
         boolean choque = checkColisionRight(x+2,y);
         if(choque)
         {
            x=x+2;
            zombie.setX(x);
            zombie.setDireccion(4);
         }


      }

   }

   /**
    * Vertical patrol: direction 1 moves up and 2 moves down, 2 pixels at a time, bouncing off the
    * objetos rectangles. dir is read once, so only the two blocks for that direction run in a
    * frame, even after setDireccion flips it.
    */
   public void moverEnemigos(zombie2 enemy)
   {
      int x = (int) enemy.getX();
      int y = (int) enemy.getY();
      int dir = enemy.getDireccion();

      if (dir==1){
         boolean choque = checkColision(x,y+33);
         if(choque)
         {
            y=y+2;
            enemy.setY(y);
            enemy.setDireccion(1);
         }
      }


      // Runs after the move above with the updated y, so if the next step up is blocked the enemy
      // steps back down in the same frame and flips. E.g. y=100 with 133 free moves to 102; if 135
      // is blocked it returns to 100 with direction 2, standing still for that frame.
      if(dir==1)
      {
         boolean choque = checkColision(x,y+33);
         if(!choque)
         {
            y=y-2;
            enemy.setY(y);
            enemy.setDireccion(2);

         }
      }

      if (dir==2){
         boolean choque = checkColisionDown(x,y-2);
         if(choque)
         {
            y=y-2;
            enemy.setY(y);
            enemy.setDireccion(2);
         }
      }


      // Mirror of the up case: a blocked step below sends the enemy up 2 and turns it to direction
      // 1.
      if(dir==2)
      {
         boolean choque = checkColisionDown(x,y-2);
         if(!choque)
         {
            y=y+2;
            enemy.setY(y);
            enemy.setDireccion(1);

         }
      }
   }

   /**
    * Horizontal patrol with the same two-step pattern as moverEnemigos, but here direction 1 means
    * left and 2 means right, unlike the player's codes 3 and 4.
    */
   public void moverEnemigosH(zombie2H enemyH){
      int x = (int) enemyH.getX();
      int y = (int) enemyH.getY();
      int dir = enemyH.getDireccion();
      if (dir==1){
         boolean choque = checkColisionLeft(x-2,y);
         if(choque)
         {
            x=x-2;
            enemyH.setX(x);
            enemyH.setDireccion(1);
         }
      }


      // Re-probes from the new x, so a wall just ahead on the left pushes the enemy 2 pixels back
      // right and turns it to direction 2.
      if(dir==1)
      {
         boolean choque = checkColisionLeft(x-2,y);
         if(!choque)
         {
            x=x+2;
            enemyH.setX(x);
            enemyH.setDireccion(2);

         }
      }

      if (dir==2){
         boolean choque = checkColisionRight(x+2,y);
         if(choque)
         {
            x=x+2;
            enemyH.setX(x);
            enemyH.setDireccion(2);

         }
      }


      if(dir==2)
      {
         boolean choque = checkColisionRight(x+2,y);
         if(!choque)
         {
            x=x-2;
            enemyH.setX(x);
            enemyH.setDireccion(1);

         }
      }
   }



   /**
    * Builds every resource the level uses each time the screen is shown; dispose releases them,
    * and render disposes right after switching away.
    */
   @Override
   public void show() {

      state=false;
      volume = false;
      camera = new OrthographicCamera(800,480);
      camera.setToOrtho(false,800,480);
      camera.update();

      // Catches the Android back key so pressing it does not leave the app.
      Gdx.input.setCatchBackKey(true);

      tiledMap = new TmxMapLoader().load("map1.tmx");
      tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);
      zombie = new zombieActor();
      zombie2 = new zombie2();
      zombie3 = new zombie2H();
      zombie4 = new zombie2();
      zombie5 = new zombie2();
      zombie6 = new zombie2();
      zombie7 = new zombie2();

      state=false;

      viewport = new FitViewport(800,480);
      // Sizes the 800x480 viewport to the window and centres its camera; the button bounds below
      // are in these 800x480 world units.
      viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);
      escenario = new Stage(viewport);

      // Start positions in map pixels; the player starts at (32,256) here but is put at (32,32)
      // after a death or on leaving the level.
      zombie.setPosition(32,256);
      zombie2.setPosition(96,96);
      zombie3.setPosition(256,96);
      zombie4.setPosition(736,256);
      zombie5.setPosition(544,256);
      zombie6.setPosition(608,352);

      skin = new Skin(Gdx.files.internal("uiskin.json"));
      // Textures added to this skin are owned by it and freed when btnSkin is disposed.
      btnSkin=new Skin();

      btnSkin.add("btnArr",new Texture("botonArr.png"));
      btnSkin.add("btnAba",new Texture("botonAba.png"));
      btnSkin.add("btnIzq",new Texture("botonIzq.png"));
      btnSkin.add("btnDer",new Texture("botonDer.png"));
      btnSkin.add("btnSnd", new Texture("sonido.png"));
      btnSkin.add("btnVlv", new Texture("volver.png"));

      btnArr = btnSkin.getDrawable("btnArr");
      btnAba = btnSkin.getDrawable("btnAba");
      btnIzq = btnSkin.getDrawable("btnIzq");
      btnDer = btnSkin.getDrawable("btnDer");
      btnSnd = btnSkin.getDrawable("btnSnd");
      btnVlv = btnSkin.getDrawable("btnVlv");


      botonArr = new ImageButton(btnArr);
      botonAba = new ImageButton(btnAba);
      botonIzq = new ImageButton(btnIzq);
      botonDer = new ImageButton(btnDer);
      btnSound = new ImageButton(btnSnd);
      btnVolver = new ImageButton(btnVlv);

      btnSound.setBounds(672,448,40,40);
      btnVolver.setBounds(736,448,40,40);
      botonArr.setBounds(64,96,65,65);
      botonAba.setBounds(64,32,65,65);
      botonIzq.setBounds(0,64,65,65);
      botonDer.setBounds(128,64,65,65);


      music = Gdx.audio.newMusic(Gdx.files.internal("level1.mp3"));

      // Add order sets draw order; render later brings the buttons to the front so they stay above
      // the zombies.
      escenario.addActor(zombie);
      escenario.addActor(zombie2);
      escenario.addActor(zombie3);
      escenario.addActor(zombie4);
      escenario.addActor(zombie5);
      escenario.addActor(zombie6);
      escenario.addActor(botonAba);
      escenario.addActor(botonArr);
      escenario.addActor(botonIzq);
      escenario.addActor(botonDer);
      escenario.addActor(btnVolver);

   }

   @Override
   public void render(float delta) {
      // Looping and play are requested on every frame while the screen is active.
      music.setLooping(true);
      music.play();

      // The stage is made the input processor every frame so the ImageButtons receive touches and
      // isPressed works in moverZombie.
      Gdx.input.setInputProcessor(escenario);

      Gdx.input.setCatchBackKey(true);

      // Returning right after dispose stops the rest of the frame from using the freed stage and
      // map.
      if(btnVolver.isPressed() && state ==false)
      {
         state=true;
         music.stop();
         game.setScreen(game.level);
         dispose();
         return;
      }

      // Each box starts at the actor's bottom-left corner and is 15 pixels narrower and shorter
      // than it, so sprites must overlap noticeably before a hit counts.
      zombieBox1 = new Rectangle(zombie.getX(), zombie.getY(), zombie.getWidth()-15, zombie.getHeight()-15);
      zombieBox2= new Rectangle(zombie2.getX(), zombie2.getY(), zombie2.getWidth()-15, zombie2.getHeight()-15);
      zombieBox3=new Rectangle(zombie3.getX(), zombie3.getY(), zombie3.getWidth()-15, zombie3.getHeight()-15);
      zombieBox4=new Rectangle(zombie4.getX(), zombie4.getY(), zombie4.getWidth()-15, zombie4.getHeight()-15);
      zombieBox5=new Rectangle(zombie5.getX(), zombie5.getY(), zombie5.getWidth()-15, zombie5.getHeight()-15);
      zombieBox6=new Rectangle(zombie6.getX(), zombie6.getY(), zombie6.getWidth()-15, zombie6.getHeight()-15);


      // On a hit with any enemy the player goes to (32,32) and one death is counted; every third
      // death calls cargarPub and sets the count back to 0.
      if(zombieBox1.overlaps(zombieBox2) || zombieBox1.overlaps(zombieBox3) || zombieBox1.overlaps(zombieBox4) || zombieBox1.overlaps(zombieBox5) || zombieBox1.overlaps(zombieBox6))
      {
         zombie.setPosition(32,32);
         game.muertes++;

         if(game.muertes==3)
         {
            game.cargarPub();
            game.muertes=0;
         }

      }

      btnVolver.toFront();


      Gdx.gl.glClearColor(0, 0, 0, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      botonArr.toFront();
      botonAba.toFront();
      botonIzq.toFront();
      botonDer.toFront();





      camera.update();
      tiledMapRenderer.setView(camera);
      tiledMapRenderer.render();

      // The player moves only in 2-pixel integer steps from even positions, so its x passes
      // exactly through 800 when walking right, and the exact comparison catches it.
      if(zombie.getX()==800 || zombie.getX()==832){

         // Progress 1 is saved only when the stored value is at most 1, so a higher stored value
         // is kept.
         if(game.loadGame()<=1)
         {
            game.saveGame(1);
         }

         game.setScreen(new levelScreen(game));
         music.stop();
         zombie.setPosition(32,32);
         // Return right after dispose so the freed map and stage are not used later in this frame.
         dispose();
         return;

      }


      // Movement runs after the map is drawn and before the stage draws, so the actors appear at
      // their new positions this frame.
      moverZombie();
      moverEnemigos(zombie2);
      moverEnemigosH(zombie3);
      moverEnemigos(zombie4);
      moverEnemigos(zombie5);
      moverEnemigos(zombie6);



      // Drawing before act means actions and animations advance only after the frame is shown.
      escenario.draw();
      escenario.act();


   }

   // Returns true when the probe box does not touch any rectangle of the "objetos" layer.
   boolean checkColision(float x, float y){
      boolean pasable = true;
      collisionBox = new Rectangle(x+10,y,5,1);

      // The map must have a layer named objetos; objects that are not rectangles are skipped, and
      // the loop stops at the first overlap.
      for(MapObject object : tiledMap.getLayers().get("objetos").getObjects()){
         if(!(object instanceof RectangleMapObject)){
            continue;
         }
         Rectangle rect = ((RectangleMapObject) object).getRectangle();
         if(rect.overlaps(collisionBox)){

            pasable=false;
            break;
         }

      }

      return pasable;
   }

   boolean checkColisionDown(float x, float y){
      boolean pasable = true;
      collisionBox = new Rectangle(x+10,y,5,1);

      for(MapObject object : tiledMap.getLayers().get("objetos").getObjects()){
         if(!(object instanceof RectangleMapObject)){
            continue;
         }
         Rectangle rect = ((RectangleMapObject) object).getRectangle();
         if(rect.overlaps(collisionBox)){

            pasable=false;
            break;
         }

      }

      return pasable;
   }


   /**
    * Strip at x+32 and 15 pixels up from y; callers pass x+2, so it sits 34 pixels right of the
    * actor.
    */
   boolean checkColisionRight(float x, float y){
      boolean pasable = true;
      collisionBox = new Rectangle(x+32,15+y,5,1);

      for(MapObject object : tiledMap.getLayers().get("objetos").getObjects()){
         if(!(object instanceof RectangleMapObject)){
            continue;
         }
         Rectangle rect = ((RectangleMapObject) object).getRectangle();
         if(rect.overlaps(collisionBox)){

            pasable=false;
            break;
         }

      }

      return pasable;
   }




   /**
    * Strip at x-1 and 15 pixels up; callers pass x-2, so its left end is 3 pixels left of the
    * actor.
    */
   boolean checkColisionLeft(float x, float y){
      boolean pasable = true;
      collisionBox = new Rectangle(x-1,15+y,5,1);

      for(MapObject object : tiledMap.getLayers().get("objetos").getObjects()){
         if(!(object instanceof RectangleMapObject)){
            continue;
         }
         Rectangle rect = ((RectangleMapObject) object).getRectangle();
         if(rect.overlaps(collisionBox)){

            pasable=false;
            break;
         }

      }



      return pasable;
   }


   void verificar(){

   }


   @Override
   public void pause() {

   }

   @Override
   public void resume() {

   }

   @Override
   public void resize(int width, int height) {
      // Keeps the 800x480 world fitted to the new window and recentres the camera.
      escenario.getViewport().update(width,height,true);

   }

   @Override
   public void dispose() {
      // Frees everything show created; the renderer is cast because the TiledMapRenderer interface
      // has no dispose, and the button textures go with btnSkin.
      escenario.dispose();
      tiledMap.dispose();
      ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
      music.dispose();
      skin.dispose();
      btnSkin.dispose();
   }

   /**
    * Returns the stage built in show; it is null before show first runs.
    */
   public Stage getStage(){return escenario;}
}
