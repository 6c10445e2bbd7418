/*
 * Shows the level-select menu: show() loads textures into a skin and builds the stage, then the
 * first render() calls levels() once to build image buttons that match the progress count from
 * game.loadGame(). On every frame, render() keeps the looping music playing, routes input to the
 * stage and checks the first five buttons. A pressed button whose estado flag is set hides the
 * banner ad and switches the game to that level's screen. Buttons, drawables and flags are shared
 * fields, so levels() must run after show() has filled the drawables and before render() reads the
 * buttons. hide() releases everything through dispose().
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Receives the shared MyGdxGame through pantallaBase and uses it for saved progress, ads and the
 * target screens.
 */
public class levelScreen extends pantallaBase{   //aqui se ve la pantalla Select level 
	
	Stage stage;  //su escena
	FitViewport viewport;
	pantallaPersonaje pantalla; //la pantallaJuego
	Skin skin; //skin para los textobotones y label 
	TextButton boton; //textobotones para acceder al nivel
	TextButton boton2;
	
	/**
	 * show() resets it to 0, so the buttons are rebuilt each time the screen is shown again.
	 */
	int mostrarlvl; //con esta variable evito que levels() se este iniciando cada ciclo. carga solo una vez

	
	
	
	//label con el cual examinare posiciones o fallos
	Label label;

	Table tabla; //tabla para organizar botones de niveles y sus skins
	
	/**
	 * Built in levels(); only btnLvl1 to btnLvl5 are placed in the table and checked in render().
	 */
	ImageButton btnLvl1, btnLvl2, btnLvl3, btnLvl4, btnLvl5, btnLvl6, btnLvl7, btnLvl8, btnLvl9, btnLvl10, btnLvl11;
	private Skin botonSkin;
	/**
	 * Filled in show() from botonSkin; btnLevel11 is the shared image for every button past the
	 * reached progress.
	 */
	private Drawable btnLevel1, btnLevel2, btnLevel3, btnLevel4, btnLevel5, btnLevel6, btnLevel7, btnLevel8, btnLevel9,btnLevel10, btnLevel11;
	Drawable fondo;
	
	
	Music music;
	
	/**
	 * These gate the level switches in render() for the first five buttons; levels() only ever
	 * sets them true, so once set they stay set for the life of this object.
	 */
	boolean estado1=false;
	boolean estado2=false;
	boolean estado3=false;
	boolean estado4=false;
	boolean estado5=false;
	
	public levelScreen(MyGdxGame game) {
		super(game);
	}

	@Override
	public void show() {
		
		// The banner is hidden again by each level branch in render() before the screen changes.
		game.adsController.showBannerAd();  //desplegar publicidad
		
		mostrarlvl=0;  //para que entre solo una vez
		
		// Fixed 800x480 world; FitViewport scales it to the window and keeps the aspect ratio, and
		// the true argument centres the camera.
		viewport = new FitViewport(800, 480);
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		
		skin = new Skin(Gdx.files.internal("uiskin.json"));  //skin para textos y label
		stage = new Stage(viewport); //el stage se asocia al viewport para centrar todo
		
		//botones temporales TextButton aun no integrados al juego
		boton =  new TextButton("1", skin);
		boton2 =  new TextButton("2", skin);
		
		label = new Label("",skin);
		botonSkin = new Skin();  //skin para los botones ImageButton
		tabla = new Table(skin);
		
		music = Gdx.audio.newMusic(Gdx.files.internal("levelScreen.mp3"));
		
		pantalla = new pantallaPersonaje(game);
		
		// Textures added here belong to botonSkin, so botonSkin.dispose() in dispose() releases
		// them; the names must match the getDrawable lookups below.
		botonSkin.add("fondo", new Texture("fondo2.png"));
		botonSkin.add("btnLevel1", new Texture("1.png"));
		botonSkin.add("btnLevel2", new Texture("2.png"));
		botonSkin.add("btnLevel3", new Texture("3.png"));
		botonSkin.add("btnLevel4", new Texture("4.png"));
		botonSkin.add("btnLevel5", new Texture("5.png"));
		botonSkin.add("btnLevel6", new Texture("6.png"));
		botonSkin.add("btnLevel7", new Texture("7.png"));
		botonSkin.add("btnLevel8", new Texture("8.png"));
		botonSkin.add("btnLevel9", new Texture("9.png"));
		botonSkin.add("btnLevel10", new Texture("10.png"));
		botonSkin.add("btnLevel11", new Texture("1c.png"));
		
		fondo = botonSkin.getDrawable("fondo");
		btnLevel1 = botonSkin.getDrawable("btnLevel1");
		btnLevel2 = botonSkin.getDrawable("btnLevel2");
		btnLevel3 = botonSkin.getDrawable("btnLevel3");
		btnLevel4 = botonSkin.getDrawable("btnLevel4");
		btnLevel5 = botonSkin.getDrawable("btnLevel5");
		btnLevel6 = botonSkin.getDrawable("btnLevel6");
		btnLevel7 = botonSkin.getDrawable("btnLevel7");
		btnLevel8 = botonSkin.getDrawable("btnLevel8");
		btnLevel9 = botonSkin.getDrawable("btnLevel9");
		btnLevel10 = botonSkin.getDrawable("btnLevel10");
		btnLevel11 = botonSkin.getDrawable("btnLevel11");
		
		
		// The background is set on the table itself, so it is drawn behind the cells that levels()
		// adds later.
		tabla.setBackground(fondo);
		
	}
	
	/**
	 * Called once per show from render(); game.loadGame() is read again in each test, and for a
	 * result n from 0 to 9, buttons 1 to n+1 get their own image, the rest get btnLevel11, and
	 * estado flags are set for up to the first five levels. Example: a result of 2 gives images 1,
	 * 2 and 3 plus eight copies of btnLevel11 and sets estado1 to estado3, so the first three
	 * buttons switch screens.
	 */
	public void levels(){   //segun los niveles completados cuando activas este nivel
		//los botones asignados deberan estar acorde para evitar errores
		
		if (game.loadGame()==0){  //el primer nivel es la unica solucion  -- niveles completados
			estado1=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel11);
			btnLvl3 = new ImageButton(btnLevel11);
			btnLvl4 = new ImageButton(btnLevel11);
			btnLvl5 = new ImageButton(btnLevel11);
			btnLvl6 = new ImageButton(btnLevel11);
			btnLvl7 = new ImageButton(btnLevel11);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==1){
			estado1=true;
			estado2=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel11);
			btnLvl4 = new ImageButton(btnLevel11);
			btnLvl5 = new ImageButton(btnLevel11);
			btnLvl6 = new ImageButton(btnLevel11);
			btnLvl7 = new ImageButton(btnLevel11);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==2){
			estado1=true;
			estado2=true;
			estado3=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel11);
			btnLvl5 = new ImageButton(btnLevel11);
			btnLvl6 = new ImageButton(btnLevel11);
			btnLvl7 = new ImageButton(btnLevel11);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==3){
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel11);
			btnLvl6 = new ImageButton(btnLevel11);
			btnLvl7 = new ImageButton(btnLevel11);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==4){
			// From 4 on, all five estado flags are set because render() checks only five buttons;
			// higher values change only the images of buttons 6 to 11.
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			estado5=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel5);
			btnLvl6 = new ImageButton(btnLevel11);
			btnLvl7 = new ImageButton(btnLevel11);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==5){
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			estado5=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel5);
			btnLvl6 = new ImageButton(btnLevel6);
			btnLvl7 = new ImageButton(btnLevel11);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==6){
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			estado5=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel5);
			btnLvl6 = new ImageButton(btnLevel6);
			btnLvl7 = new ImageButton(btnLevel7);
			btnLvl8 = new ImageButton(btnLevel11);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==7){
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			estado5=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel5);
			btnLvl6 = new ImageButton(btnLevel6);
			btnLvl7 = new ImageButton(btnLevel7);
			btnLvl8 = new ImageButton(btnLevel8);
			btnLvl9 = new ImageButton(btnLevel11);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==8){
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			estado5=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel5);
			btnLvl6 = new ImageButton(btnLevel6);
			btnLvl7 = new ImageButton(btnLevel7);
			btnLvl8 = new ImageButton(btnLevel8);
			btnLvl9 = new ImageButton(btnLevel9);
			btnLvl10 = new ImageButton(btnLevel11);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		else if (game.loadGame()==9){
			estado1=true;
			estado2=true;
			estado3=true;
			estado4=true;
			estado5=true;
			btnLvl1 = new ImageButton(btnLevel1);
			btnLvl2 = new ImageButton(btnLevel2);
			btnLvl3 = new ImageButton(btnLevel3);
			btnLvl4 = new ImageButton(btnLevel4);
			btnLvl5 = new ImageButton(btnLevel5);
			btnLvl6 = new ImageButton(btnLevel6);
			btnLvl7 = new ImageButton(btnLevel7);
			btnLvl8 = new ImageButton(btnLevel8);
			btnLvl9 = new ImageButton(btnLevel9);
			btnLvl10 = new ImageButton(btnLevel10);
			btnLvl11 = new ImageButton(btnLevel11);
		}
		
		//tabla para los botones
		tabla.setFillParent(true);
		tabla.row();
		tabla.row();
		
		tabla.row();
		
		// Only the first five buttons are laid out, three on one row and two on the next.
		tabla.add(btnLvl1);
		tabla.add(btnLvl2);
		tabla.add(btnLvl3);
		tabla.row();
		tabla.add(btnLvl4);
		tabla.add(btnLvl5);
		
		// The table is added once per show, since mostrarlvl limits levels() to one call.
		stage.addActor(tabla);
		
	}

	@Override
	public void render(float delta) {  
		// This runs every frame; looping is set before play so the track restarts when it ends.
		music.setLooping(true);
		music.play();
		
		// Touches are routed to the stage on every frame so that ImageButton.isPressed() can
		// change.
		Gdx.input.setInputProcessor(stage);

		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (mostrarlvl==0){   //entra una sola vez para evitar repeticiones
			levels();      //iniciar botones segun los niveles completados
			mostrarlvl=1;  //dejo de entrar
		}
		
		
		//desde aqui la pantalla de selectorDeNiveles sirve para iniciar cada nivel
		//label.toFront() sirve para asignar el label siempre al frente ya que la textura de esta pantalla la cubre
			label.toFront();
			// Shows raw touch coordinates in window pixels, with y counted from the top, not stage
			// coordinates.
			label.setText(Gdx.input.getX()+" "+Gdx.input.getY());
			
			// setScreen calls hide(), which releases this screen, so each branch stops the music
			// after switching and ends the frame.
			if(btnLvl1.isPressed() && estado1==true){
				
				game.adsController.hideBannerAd();
				
				// Uses the game's own pantalla screen, not the pantalla field created in show().
				game.setScreen(game.pantalla);
				music.stop();
				return;
				
			}
			
			
			
			
			if(btnLvl2.isPressed() && estado2==true){
				
				game.adsController.hideBannerAd();
				
				game.setScreen(game.level2);
				music.stop();
				return;
				
			}
			// Buttons 3, 4 and 5 open game.level5, game.level31 and game.level4, so the button
			// number differs from the screen field name.
			if(btnLvl3.isPressed() && estado3==true){
				
				game.adsController.hideBannerAd();
		
				game.setScreen(game.level5);
				music.stop();
				return;
				
			}
			
			
			if(btnLvl4.isPressed() && estado4==true){
				game.adsController.hideBannerAd();
		
				game.setScreen(game.level31);
				music.stop();
				return;
				
			}
			if(btnLvl5.isPressed() && estado5==true){
				game.adsController.hideBannerAd();
				
				game.setScreen(game.level4);
				music.stop();
				return;
				
			}
		
		// Reached only when no level switch happened; draw runs before act, so changes made by act
		// show on the next frame.
		stage.draw();
		stage.act();
	}

	@Override
	public void resize(int width, int height) {
		// Refits the 800x480 world to the new window size and recentres the camera.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Leaving this screen frees all its resources, which is why show() rebuilds everything on
		// the next visit.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
		// Skin.dispose() also disposes the textures that show() added to botonSkin.
		botonSkin.dispose();
		music.dispose();
	}

}
