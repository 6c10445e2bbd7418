/*
 * Runs a screen whose only input is one touch zone: the constructor loads mapPlay.tmx and places
 * one horizontally moving zombie on a stage. render draws the map, moves the zombie, and switches
 * to game.level when a touch falls in a fixed screen band. The zombie walks right, is hidden
 * whenever the probe ahead meets a wall, and once past x=800 it restarts at x=0 on the other of
 * two rows, y=128 and y=256. The class implements InputProcessor, but only touchDown does
 * anything, and render calls it directly.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class playScreen extends pantallaBase implements InputProcessor {

   OrthographicCamera camera;
   TiledMap tiledMap;
   TiledMapRenderer tiledMapRenderer;
   ScalingViewport viewport;
   Texture img;
   Rectangle collisionBox;

   private levelScreen pantalla;
   private Stage escenario;
   private zombie2H zombie;


   /**
    * Everything is built here rather than in show, so one instance keeps one map and stage until
    * dispose.
    */
   public playScreen(final MyGdxGame game)
   {
      super(game);
      pantalla = new levelScreen(game);
      zombie = new zombie2H();


      camera = new OrthographicCamera(800,480);
      camera.setToOrtho(false,800,480);
      camera.update();

      tiledMap = new TmxMapLoader().load("mapPlay.tmx");
      tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);

      viewport = new FitViewport(800,480);
      viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);

      escenario = new Stage(viewport);

      // Direction 2 makes moverEnemigosH walk it to the right.
      zombie.setPosition(0,128);
      zombie.setDireccion(2);
      escenario.addActor(zombie);


   }

   /**
    * Same probe-and-recheck pattern as the level's horizontal patrol for direction 1, but
    * direction 2 never turns back: a free step shows the zombie, and a blocked one still moves it
    * right but hides it.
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
            enemyH.setVisible(true);


         }
      }


      // Re-probes from the updated x; if blocked, the zombie still moves 2 more pixels but is
      // hidden, so it crosses walls unseen until render wraps it. E.g. x=100 moves to 102, and a
      // wall at the strip x=136 takes it on to 104, hidden.
      if(dir==2)
      {
         boolean choque = checkColisionRight(x+2,y);
         if(!choque)
         {
            x=x+2;
            enemyH.setX(x);
            enemyH.setVisible(false);

         }
      }
   }

   @Override
   public void render(float delta) {
      Gdx.gl.glClearColor(0, 0, 0, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      Gdx.input.setInputProcessor(escenario);

      camera.update();
      tiledMapRenderer.setView(camera);
      tiledMapRenderer.render();


      // The zombie only moves horizontally, so y stays exactly 128 or 256; past x=800 it is moved
      // to the start of the other row.
      if(zombie.getX() > 800 && zombie.getY()==128){
         zombie.setPosition(0,256);

      }

      else if(zombie.getX() > 800 && zombie.getY()==256){
         zombie.setPosition(0,128);

      }



      moverEnemigosH(zombie);

      // touchDown is called directly with the current pointer position rather than through the
      // input processor. Its result decides the switch, and the map and stage are disposed first,
      // so the frame ends there.
      if(touchDown(Gdx.input.getX(),Gdx.input.getY(),0,0)){
         System.out.println("X: " + Gdx.input.getX() + "Y : "+ Gdx.input.getY());
         dispose();
         game.setScreen(game.level);
         return;
      }

      escenario.draw();
      escenario.act();

   }
   /**
    * Strip 5 by 1 at x+32 and 15 pixels up; the caller passes x+2, so it sits 34 pixels right of
    * the zombie.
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
    * Strip 5 by 1 at x-1 and 15 pixels up; the caller passes x-2, so it starts 3 pixels left of
    * the zombie.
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

   @Override
   public void resize(int width, int height) {
      // Refits the 800x480 world to the new window and recentres the camera.
      escenario.getViewport().update(width,height,true);

   }

   @Override
   public void pause() {

   }

   @Override
   public void resume() {

   }

   @Override
   public void dispose() {
      // Only the map, stage and renderer are owned here; the renderer is cast because the
      // TiledMapRenderer interface has no dispose.
      tiledMap.dispose();
      escenario.dispose();
      ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();

   }

   /**
    * These callbacks return false, marking the events as unhandled; the stage, not this class, is
    * the registered input processor.
    */
   @Override
   public boolean keyDown(int keycode) {
      return false;
   }

   @Override
   public boolean keyUp(int keycode) {
      return false;
   }

   @Override
   public boolean keyTyped(char character) {
      return false;
   }

   @Override
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {

      // Coordinates are raw window pixels with a top-left origin, not the 800x480 world, so the
      // band x 481 to 1279, y 225 to 319 covers a different part of the map as the window size
      // changes; isTouched means only a current touch counts, whatever pointer and button are
      // passed.
      if(Gdx.input.isTouched() && screenX > 480){
         if(screenX < 1280 && screenY>224 && screenY < 320){
            return true;
         }
         else return false;
      }
      else return false;


   }

   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   @Override
   public boolean touchDragged(int screenX, int screenY, int pointer) {
      return false;
   }

   @Override
   public boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   @Override
   public boolean scrolled(float amountX, float amountY) {
      return false;
   }
}
