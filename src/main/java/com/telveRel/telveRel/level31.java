/*
 * Runs one playable level screen: show loads a tiled map, a player actor, ten enemies, an
 * on-screen d-pad, a back button and looping music into a stage, and render drives every frame.
 * Each frame, render tests the player's shrunk hit box against every enemy, handles the back
 * button and the right-edge exit, draws the map, moves the player from keys or buttons, steps
 * every enemy, and then draws and acts the stage. To move, the actors ask the four checkColision
 * methods whether a small probe box beside them is free of the rectangles in the map's "objetos"
 * layer. show must run before render, because render and the movers use what show creates.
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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class level31 extends pantallaBase {
    FitViewport viewport;
    Texture img;
    TiledMap tiledMap;
    private Stage escenario;
    
    private mapActor map;
    private zombieActor zombie;
    private zombie2 zombie2;
    private zombie2H zombie3;
    private zombie2 zombie4;
    private zombie2 zombie5;
    private zombie2 zombie6;
    private zombie2 zombie7;
    private zombie2 zombie8;
    private zombie2 zombie9;
    private zombie2 zombie10;
    private zombie2 zombie11;
    

    public Music music;

    private Skin btnSkin;
    private Drawable btnArr;
    private Drawable btnAba;
    private Drawable btnIzq;
    private Drawable btnDer;
    private Drawable btnVlv;

    private ImageButton botonArr;
    private ImageButton botonAba;
    private ImageButton botonIzq;
    private ImageButton botonDer;
    
    private ImageButton btnVolver;
    
    /**
     * Probe box of the most recent collision check; each check replaces it, so it only matters
     * during that call.
     */
    private Rectangle collisionBox;
    /**
     * Hit boxes of the player (z1) and the enemies, rebuilt from actor positions at the start of
     * every render.
     */
    private Rectangle z1;
    private Rectangle z2;
    private Rectangle z3;
    private Rectangle z4;
    private Rectangle z5;
    private Rectangle z6;
    private Rectangle z7;
    private Rectangle z8;
    private Rectangle z9;
    private Rectangle z10;
    private Rectangle z11;
    
    private BitmapFont font;
    private Skin skin;
    TiledMapRenderer tiledMapRenderer;
    OrthographicCamera camera;
    private TiledMapTileLayer collisionLayer;
    private Array<Rectangle> rects;
    private Table tabla;
    private ShapeRenderer rend;
    private tiled tile;
    /**
     * Becomes true once the back button has been handled, so that branch cannot run a second time.
     */
    private boolean state;
    private int contador = 0;

    public level31(MyGdxGame game) {
        super(game);
        
    }

    @Override
    public void show() {
    
        // A y-up camera whose view, after setToOrtho, spans 0 to 800 in x and 0 to 480 in y; it is
        // used only to draw the tiled map.
        camera = new OrthographicCamera(800, 480);
        camera.setToOrtho(false, 800, 480);
        camera.update();
        state = false;

        //Creamos todo
        tiledMap = new TmxMapLoader().load("map3.1.tmx");
        // The checkColision methods read the "objetos" layer of this map, so the map must be
        // loaded before the first render.
        tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);

        // zombie is the player; zombie3 is the only horizontal enemy and is moved by
        // moverEnemigosH, while the other nine are moved vertically by moverEnemigos.
        zombie = new zombieActor();
        zombie2 = new zombie2();
        zombie3 = new zombie2H();
        zombie4 = new zombie2();
        zombie5 = new zombie2();
        zombie6 = new zombie2();
        zombie7 = new zombie2();
        zombie8 = new zombie2();
        zombie9 = new zombie2();
        zombie10 = new zombie2();
        zombie11 = new zombie2();
        

        //Creamos el escenario con el viewport
        viewport = new FitViewport(800, 480);
        // The third argument centres the camera on the 800 by 480 world, and the FitViewport keeps
        // that aspect ratio by letterboxing.
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        escenario = new Stage(viewport);

        //Estableces las posiciones de las actrices
        zombie.setPosition(32, 256);
        // Vertical enemies alternate between the top row (y 416) and the bottom row (y 32) every
        // 64 units in x from 128 to 576, with zombie11 on top at 672; zombie3 sits at mid-height
        // at x 672.
        zombie2.setPosition(128, 416);
        zombie3.setPosition(672, 224);
        zombie4.setPosition(192, 32);
        zombie5.setPosition(256, 416);
        zombie6.setPosition(320, 32);
        zombie7.setPosition(384, 416);
        zombie8.setPosition(448, 32);
        zombie9.setPosition(512, 416);
        zombie10.setPosition(576, 32);
        zombie11.setPosition(672, 416);
        

        //Creamos los botones
        skin = new Skin(Gdx.files.internal("uiskin.json"));
        // These textures are made here and owned by btnSkin, which dispose frees.
        btnSkin = new Skin();
        btnSkin.add("btnArr", new Texture("botonArr.png"));
        btnSkin.add("btnAba", new Texture("botonAba.png"));
        btnSkin.add("btnIzq", new Texture("botonIzq.png"));
        btnSkin.add("btnDer", new Texture("botonDer.png"));
        btnSkin.add("btnVlv", new Texture("volver.png"));

        // getDrawable looks each texture up by the name it was added under, so these names must
        // match the add calls above.
        btnArr = btnSkin.getDrawable("btnArr");
        btnAba = btnSkin.getDrawable("btnAba");
        btnIzq = btnSkin.getDrawable("btnIzq");
        btnDer = btnSkin.getDrawable("btnDer");
        btnVlv = btnSkin.getDrawable("btnVlv");

        botonArr = new ImageButton(btnArr);
        botonAba = new ImageButton(btnAba);
        botonIzq = new ImageButton(btnIzq);
        botonDer = new ImageButton(btnDer);
        btnVolver = new ImageButton(btnVlv);

        // The four arrows form a cross of 65-unit squares in the bottom-left corner, and the back
        // button is a 40-unit square in the top-right, in stage coordinates.
        botonArr.setBounds(64,96,65,65);
        botonAba.setBounds(64,32,65,65);
        botonIzq.setBounds(0,64,65,65);
        botonDer.setBounds(128,64,65,65);
        btnVolver.setBounds(736,448, 40, 40);

        //Creamos la música
        music = Gdx.audio.newMusic(Gdx.files.internal("level3.mp3"));

        //Añadimos las actrices al escenario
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
        
        
        //Añadimos los botones al escenario
        escenario.addActor(botonAba);
        // Buttons are added after the actors so they are drawn over them; render also brings the
        // arrows to the front on every frame.
        escenario.addActor(botonArr);
        escenario.addActor(botonIzq);
        escenario.addActor(botonDer);
        escenario.addActor(btnVolver);
        

    }
    
    /**
     * Moves the player 2 units per frame in at most one direction, because the branches are
     * chained with else if: up wins over down, then left, then right. Before each attempt the
     * current position is stored with setAntX and setAntY, even when the move is then blocked. A
     * check result of true means the probe found no map rectangle, so the move goes ahead and the
     * direction is set to 1 up, 2 down, 3 left or 4 right.
     */
    public void moverZombie(){
    //Obtenemos posición del player
        int x = (int) zombie.getX();
        int y = (int) zombie.getY();
        
        //si pulsamos tecla w y no hay colision
        if(Gdx.input.isKeyPressed(Input.Keys.W)  || botonArr.isPressed()){
            zombie.setAntX(x);
            zombie.setAntY(y);
            // For an actor at y 100, the upward probe covers rows 133 to 134 and spans x + 10 to x
            // + 15.
            boolean choque = checkColision(x, y+33);
            if(choque == true){
                y+=2;
                zombie.setY(y);
                zombie.setDireccion(1);
            }
        }
        //si pulsamos tecla s y no hay colision
        else if(Gdx.input.isKeyPressed(Input.Keys.S) || botonAba.isPressed()){
            zombie.setAntX(x);
            zombie.setAntY(y);
            boolean choque = checkColisionDown(x, y-2);
            if(choque == true){
                y-=2;
                zombie.setY(y);
                zombie.setDireccion(2);
            }
        }
        //si pulsamos tecla a y no hay colision
        else if(Gdx.input.isKeyPressed(Input.Keys.A) || botonIzq.isPressed()){
            zombie.setAntX(x);
            zombie.setAntY(y);
            boolean choque = checkColisionLeft(x -2, y);
            if(choque == true){
                x-=2;
                zombie.setX(x);
                zombie.setDireccion(3);
            }
        }
         //si pulsamos tecla d y no hay colision
         else if(Gdx.input.isKeyPressed(Input.Keys.D) || botonDer.isPressed()){
            zombie.setAntX(x);
            zombie.setAntY(y);
            boolean choque = checkColisionRight(x +2, y);
             if(choque == true){
                 x+=2;
                 zombie.setX(x);
                 zombie.setDireccion(4);
             }
         }
    }
    //Igual que la anterior pero para enemigos
    public void moverEnemigos(zombie2 enemy){
        int x = (int) enemy.getX();
        int y = (int) enemy.getY();
        int dir = enemy.getDireccion();

        if(dir == 1){
            boolean choque = checkColision(x, y+33);
            if(choque ==true){
                y+=2;
                enemy.setY(y);
                enemy.setDireccion(1);
            }
        }
        if(dir == 1){
            boolean choque = checkColision(x, y+33);
            if(choque ==false){
                y-=2;
                enemy.setY(y);
                enemy.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionDown(x, y-2);
            if(choque ==true){
                y-=2;
                enemy.setY(y);
                enemy.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionDown(x, y-2);
            if(choque ==false){
                y+=2;
                enemy.setY(y);
                enemy.setDireccion(1);
            }
        }
    }
    //Igual que la anterior pero solo para enemigos horizontales
    public void moverEnemigosH(zombie2H enemyH){
        int x = (int) enemyH.getX();
        int y = (int) enemyH.getY();
        int dir = enemyH.getDireccion();

        if(dir == 1){
            boolean choque = checkColisionLeft(x -2, y);
            if(choque ==true){
                x-=2;
                enemyH.setX(x);
                enemyH.setDireccion(1);
            }
        }
        if(dir == 1){
            boolean choque = checkColisionLeft(x -2, y);
            if(choque ==false){
                x+=2;
                enemyH.setX(x);
                enemyH.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionRight(x+2, y);
            if(choque ==true){
                x+=2;
                enemyH.setX(x);
                enemyH.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionRight(x+2, y);
            if(choque ==false){
                x-=2;
                enemyH.setX(x);
                enemyH.setDireccion(1);
            }
        }
    }

    @Override
    public void render(float delta) {
        // The stage is made the input processor on every frame, which lets its buttons receive
        // touches and report isPressed.
        Gdx.input.setInputProcessor(escenario);
        // play and setLooping are called on every frame, including while the music is already
        // playing.
        music.play();
        music.setLooping(true);
        
        //pillamos los rectangulos de los zombies teniendo en cuenta las imagenes vacias
        z1 = new Rectangle(zombie.getX(), zombie.getY(), zombie.getWidth()-15, zombie.getHeight()-15);
        z2 = new Rectangle(zombie2.getX(), zombie2.getY(), zombie2.getWidth()-15, zombie2.getHeight()-15);
        z3 = new Rectangle(zombie3.getX(), zombie3.getY(), zombie3.getWidth()-15, zombie3.getHeight()-15);
        z4 = new Rectangle(zombie4.getX(), zombie4.getY(), zombie4.getWidth()-15, zombie4.getHeight()-15);
        z5 = new Rectangle(zombie5.getX(), zombie5.getY(), zombie5.getWidth()-15, zombie5.getHeight()-15);
        z6 = new Rectangle(zombie6.getX(), zombie6.getY(), zombie6.getWidth()-15, zombie6.getHeight()-15);
        z7 = new Rectangle(zombie7.getX(), zombie7.getY(), zombie7.getWidth()-15, zombie7.getHeight()-15);
        z8 = new Rectangle(zombie8.getX(), zombie8.getY(), zombie8.getWidth()-15, zombie8.getHeight()-15);
        z9 = new Rectangle(zombie9.getX(), zombie9.getY(), zombie9.getWidth()-15, zombie9.getHeight()-15);
        z10 = new Rectangle(zombie10.getX(), zombie10.getY(), zombie10.getWidth()-15, zombie10.getHeight()-15);
        z11 = new Rectangle(zombie11.getX(), zombie11.getY(), zombie11.getWidth()-15, zombie11.getHeight()-15);
        
        //Si el rectangulo del player se sobrepone con algún enemigo
        if(z1.overlaps(z2) || z1.overlaps(z3) || z1.overlaps(z4) || z1.overlaps(z5)
           || z1.overlaps(z6) || z1.overlaps(z7) || z1.overlaps(z8) || z1.overlaps(z9)
           || z1.overlaps(z10) || z1.overlaps(z11) ){
            //Volvemos a jugador a la base y contamos las muertes
            zombie.setPosition(32, 32);
            // On a hit the player is sent to (32, 32), not to the (32, 256) start used by show.
            // game.muertes is shared game state: it counts 1, 2, 3, then cargarPub runs and the
            // count returns to 0.
            game.muertes++;
            
            //Mostrar publicidad al player cada 3 muertes
            if(game.muertes == 3){
                game.cargarPub();
                game.muertes=0;
            }
        }
        
        
        //Volver a la pantalla level
        if(btnVolver.isPressed() && state == false){
            // state is set first so the branch runs at most once; the music is stopped and
            // disposed here because this screen is being left for game.level.
            state = true;
            music.stop();
            music.dispose();
            game.setScreen(game.level);
            // After dispose the stage and map are gone, so this render ends here.
            dispose();
            return;
        }
       
        // The clear comes after the back-button exit, so a frame that leaves that way draws
        // nothing.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Ponemos los botones delante de todo
        botonArr.toFront();
        botonAba.toFront();
        botonIzq.toFront();
        botonDer.toFront();

        //Actualizamos la camara y el mapa
        camera.update(); 
        // The map is drawn with the camera from show rather than through the stage viewport, so
        // resize changes only how the stage is shown.
        tiledMapRenderer.setView(camera); 
        tiledMapRenderer.render();

        //Pasar a level 3.2 si se sale del mapa por la derecha
        if(zombie.getX() == 800 || zombie.getX() == 832){
            // The player position is reset before the switch, so coming back to this level starts
            // at the base. The music goes on into level32, which stops and disposes it.
            zombie.setPosition(32, 32);
            // The exit test compares x exactly with 800 or 832; the player starts at x 32 and
            // moves in steps of 2, so walking right lands on 800 exactly.
            game.setScreen(game.level32);
            dispose();
            return;
        }

        //movemos los objetos del escenario
        moverZombie();
        moverEnemigos(zombie2);
        moverEnemigos(zombie4);
        moverEnemigos(zombie5);
        moverEnemigos(zombie6);
        moverEnemigos(zombie7);
        moverEnemigos(zombie8);
        moverEnemigos(zombie9);
        moverEnemigos(zombie10);
        moverEnemigos(zombie11);
        moverEnemigosH(zombie3);

        // draw shows the positions just set, and act then runs the actors' own per-frame updates.
        escenario.draw();
        escenario.act();

        

    }
    //Función para comprobar las colisiones
    boolean checkColision(float x, float y) {
        // Returns true when the 5 by 1 probe at (x + 10, y) overlaps no rectangle object in the
        // "objetos" layer, and false on the first overlap; map objects that are not rectangles are
        // ignored. Callers pass y + 33 to test above the actor.
        collisionBox = new Rectangle(x+10, y, 5,1 );

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();

                if (rect.overlaps(collisionBox)) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean checkColisionDown(float x, float y) {
        // Uses the same probe shape and offset as checkColision; callers moving down pass y - 2,
        // so the probe covers rows y - 2 to y - 1.
        collisionBox = new Rectangle(x+10, y, 5,1 );

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();

                if (rect.overlaps(collisionBox)) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean checkColisionRight(float x, float y) {
        // The probe sits 32 units right of the given x and 15 up; callers pass x + 2, so for an
        // actor at x 100 it covers x 134 to 139 at height y + 15.
        collisionBox = new Rectangle(x + 32, 15+y, 5,1 );

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean checkColisionLeft(float x, float y) {
        // The probe starts 1 unit left of the given x; callers pass x - 2, so for an actor at x
        // 100 it covers x 97 to 102 at height y + 15.
        collisionBox = new Rectangle(x-1, 15+y, 5,1 );

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();

                if (rect.overlaps(collisionBox)) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void dispose() {
        // Frees the stage, the map, the map renderer and both skins, but not the music. The
        // renderer is cast because the TiledMapRenderer interface declares no dispose.
        escenario.dispose();
        tiledMap.dispose();
        ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
        skin.dispose();
        btnSkin.dispose();
    }

    @Override
    public void pause() {
       
    }

    @Override
    public void resume() {
        
    }
    //si se cambia el tamaño de la pantalla
    @Override
    public void resize(int width, int height) {
    	
        // Only the stage viewport is refit, with its camera centred; the map camera keeps its 800
        // by 480 setup.
        escenario.getViewport().update(width, height, true);
    }
    
    //Devolver el stage
    public Stage getStage(){
    	// Returns null until show has created the stage.
    	return escenario;
    }

    void verificar(){
    }

}
