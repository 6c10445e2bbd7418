/*
 * A libGDX screen for one tile-map level. The player steers one actor through walls defined as
 * rectangles on the map layer "objetos", while nineteen other actors patrol back and forth. show()
 * builds the camera, map, actors, on-screen buttons and music. render() then runs each frame: it
 * rebuilds hit boxes, handles contact and the return button, draws the map, checks for the exit,
 * moves every actor and draws the stage. All movement is gated by four probe methods that test a
 * thin strip against the map rectangles. After switching screens, the screen disposes itself.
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

public class level4 extends pantallaBase {

    /**
     * Only hands game to pantallaBase; every resource is created in show(), so the fields stay
     * null until the screen is shown.
     */
    public level4(MyGdxGame game) {
        super(game);
    }

    OrthographicCamera camera;
    TiledMap tiledMap;
    TiledMapRenderer tiledMapRenderer;
    Texture img;
    public Music music;
    /**
     * zombie is the player's actor; zombie2 to zombie12 are moved vertically by moverEnemigos and
     * zombie13 to zombie20 horizontally by moverEnemigosH.
     */
    private zombieActor zombie;
    private zombie2 zombie2;
    private zombie2 zombie3;
    private zombie2 zombie4;
    private zombie2 zombie5;
    private zombie2 zombie6;
    private zombie2 zombie7;
    private zombie2 zombie8;
    private zombie2 zombie9;
    private zombie2 zombie10;
    private zombie2 zombie11;
    private zombie2 zombie12;
    private zombie2H zombie13;
    private zombie2H zombie14;
    private zombie2H zombie15;
    private zombie2H zombie16;
    private zombie2H zombie17;
    private zombie2H zombie18;
    private zombie2H zombie19;
    private zombie2H zombie20;
    FitViewport viewport;
    private Stage escenario;
    private boolean state;
    private Skin skin;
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
    private Table tabla;

    private tiled tile;
    private mapActor map;
    private ShapeRenderer rend;
    private BitmapFont font;
    /**
     * z1 to z20 are rebuilt from the actors' positions at the start of every render call, so they
     * always describe the positions before that frame's movement.
     */
    private Rectangle z1, z2, z3, z4, z5, z6, z7, z8, z9, z10, z11, z12, z13, z14, z15, z16, z17, z18, z19, z20,
            collisionBox;
    private TiledMapTileLayer collisionLayer;

    private Array<Rectangle> rects;

    private int contador = 0;

    @Override
    public void show() {
        //Crea el escenario donde ocurre la acción
        // Fixed 800x480 world units, matching the FitViewport, so all map and actor coordinates
        // below are in these units whatever the window size.
        camera = new OrthographicCamera(800, 480);
        camera.setToOrtho(false, 800, 480);
        camera.update();

        // The map must contain a layer named "objetos", because each check method looks it up by
        // that name on every probe.
        tiledMap = new TmxMapLoader().load("map4.2.tmx");
        tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);

        zombie = new zombieActor();
        zombie2 = new zombie2();
        zombie3 = new zombie2();
        zombie4 = new zombie2();
        zombie5 = new zombie2();
        zombie6 = new zombie2();
        zombie7 = new zombie2();
        zombie8 = new zombie2();
        zombie9 = new zombie2();
        zombie10 = new zombie2();
        zombie11 = new zombie2();
        zombie12 = new zombie2();
        zombie13 = new zombie2H();
        zombie14 = new zombie2H();
        zombie15 = new zombie2H();
        zombie16 = new zombie2H();
        zombie17 = new zombie2H();
        zombie18 = new zombie2H();
        zombie19 = new zombie2H();
        zombie20 = new zombie2H();
        state = false;

        viewport = new FitViewport(800, 480);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        escenario = new Stage(viewport);

        // Positions are in the 800x480 world units and are all multiples of 32; the player's start
        // (32, 416) is reused as the respawn point after contact and after reaching the exit.
        zombie.setPosition(32, 416);
        zombie2.setPosition(128 ,288);
        zombie3.setPosition(192, 160);
        zombie4.setPosition(256, 416);
        zombie5.setPosition(320, 32);
        zombie6.setPosition(384, 32);
        zombie7.setPosition(448, 128);
        zombie8.setPosition(512, 224);
        zombie9.setPosition(576, 288);
        zombie10.setPosition(640, 160);
        zombie11.setPosition(384, 416);
        zombie12.setPosition(448, 320);
        zombie13.setPosition(32, 288);
        zombie14.setPosition(320, 224);
        zombie15.setPosition(224, 160);
        zombie16.setPosition(256, 128);
        zombie17.setPosition(384, 64);
        zombie18.setPosition(480, 192);
        zombie19.setPosition(736, 256);
        zombie20.setPosition(256, 320);

        skin = new Skin(Gdx.files.internal("uiskin.json"));
        btnSkin = new Skin();
        // Each texture is registered under a name and read back as a Drawable, so btnSkin owns
        // these textures and btnSkin.dispose() in dispose() releases them.
        btnSkin.add("btnArr", new Texture("botonArr.png"));
        btnSkin.add("btnAba", new Texture("botonAba.png"));
        btnSkin.add("btnIzq", new Texture("botonIzq.png"));
        btnSkin.add("btnDer", new Texture("botonDer.png"));
        btnSkin.add("btnVlv", new Texture("volver.png"));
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
        // The four direction buttons form a pad in the lower-left corner (up at 64,96, down at
        // 64,32, left at 0,64, right at 128,64, each 65 by 65); the return button sits in the
        // top-right corner at 736,448.
        botonArr.setBounds(64, 96, 65, 65);
        botonAba.setBounds(64, 32, 65, 65);
        botonIzq.setBounds(0, 64, 65, 65);
        botonDer.setBounds(128, 64, 65, 65);
        btnVolver.setBounds(736, 448, 40, 40);

        // The music is only created here; playback and looping are started from render.
        music = Gdx.audio.newMusic(Gdx.files.internal("level5.mp3"));
        // The stage draws its actors in the order they were added, so the buttons, added last, are
        // drawn over the actors.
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
        escenario.addActor(zombie14);
        escenario.addActor(zombie15);
        escenario.addActor(zombie16);
        escenario.addActor(zombie17);
        escenario.addActor(zombie18);
        escenario.addActor(zombie19);
        escenario.addActor(zombie20);
        escenario.addActor(botonAba);
        escenario.addActor(botonArr);
        escenario.addActor(botonIzq);
        escenario.addActor(botonDer);
        escenario.addActor(btnVolver);
    }

    /**
     * Only one direction is handled per frame because of the else-if chain, with priority up,
     * down, left, right; key and on-screen button act the same. The previous position is stored
     * before probing, even when the move is then blocked. Each step is a fixed 2 units per frame,
     * not scaled by delta, and direction codes 1 to 4 mean up, down, left and right.
     */
    public void moverZombie() {

        // Truncating to int keeps positions whole; since every start position and every step is
        // even, no fraction is lost.
        int x = (int) zombie.getX();
        int y = (int) zombie.getY();

        if (Gdx.input.isKeyPressed(Input.Keys.W) || botonArr.isPressed()){
            this.zombie.setAntX(x);
            this.zombie.setAntY(y);
            // The check methods return true when the way is free, so choque being true allows the
            // move. Upward, the probe is placed 33 above y; for example, at y=416 the strip covers
            // x+10 to x+15 at height 449.
            boolean choque = checkColision(x , y+33);
            if(choque){
                y+=2;
                this.zombie.setY(y);
                this.zombie.setDireccion(1);
            }
        }
        else if (Gdx.input.isKeyPressed(Input.Keys.S) || botonAba.isPressed()){
            this.zombie.setAntX(x);
            this.zombie.setAntY(y);
            boolean choque = checkColisionDown(x , y-2);
            if(choque){
                y-=2;
                this.zombie.setY(y);
                this.zombie.setDireccion(2);
            }
        }
        else if (Gdx.input.isKeyPressed(Input.Keys.A) || botonIzq.isPressed()){
            this.zombie.setAntX(x);
            this.zombie.setAntY(y);
            boolean choque = checkColisionLeft(x-2 , y);
            if(choque){
                x-=2;
                this.zombie.setX(x);
                this.zombie.setDireccion(3);
            }
        }
        else if (Gdx.input.isKeyPressed(Input.Keys.D) || botonDer.isPressed()){
            this.zombie.setAntX(x);
            this.zombie.setAntY(y);
            boolean choque = checkColisionRight(x+2 , y);
            if(choque){
                x+=2;
                this.zombie.setX(x);
                this.zombie.setDireccion(4);
            }
        }
    }

    /**
     * Vertical patrol: code 1 is up and code 2 is down, and any other code leaves the enemy still.
     * The branches test the local dir read at the start, so only the pair for one direction runs
     * per call. With dir 1, the first branch moves up 2 if free. The second then probes again from
     * the new y and, if blocked, moves back down 2 and switches to 2. For example, at y=100 with a
     * free probe at 133 but a wall at 135, the enemy ends the frame at 100 facing down. Code 2
     * mirrors this downward.
     */
    public void moverEnemigos(zombie2 enemy){

        int x = (int) enemy.getX();
        int y = (int) enemy.getY();

        int dir = enemy.getDireccion();
        if(dir == 1){
            boolean choque = checkColision(x , y+33);
            if(choque){
                y+=2;
                enemy.setY(y);
                enemy.setDireccion(1);
            }
        }
        if(dir == 1){
            boolean choque = checkColision(x , y+33);
            if(!choque){
                y-=2;
                enemy.setY(y);
                enemy.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionDown(x , y-2);
            if(choque){
                y-=2;
                enemy.setY(y);
                enemy.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionDown(x , y-2);
            if(!choque){
                y+=2;
                enemy.setY(y);
                enemy.setDireccion(1);
            }
        }
    }

    /**
     * Horizontal patrol with the same two-branch bounce as moverEnemigos, but code 1 is left and
     * code 2 is right. For example, with dir 2 at x=300, the enemy steps to 302; if the next right
     * probe from 302 is blocked, it returns to 300 and turns left in the same call.
     */
    public void moverEnemigosH(zombie2H enemyH){
        int x = (int) enemyH.getX();
        int y = (int) enemyH.getY();
        int dir = enemyH.getDireccion();

        if(dir == 1){
            boolean choque = checkColisionLeft(x-2 , y);
            if(choque){
                x-=2;
                enemyH.setX(x);
                enemyH.setDireccion(1);
            }
        }
        if(dir == 1){
            boolean choque = checkColisionLeft(x-2 , y);
            if(!choque){
                x+=2;
                enemyH.setX(x);
                enemyH.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionRight(x+2 , y);
            if(choque){
                x+=2;
                enemyH.setX(x);
                enemyH.setDireccion(2);
            }
        }
        if(dir == 2){
            boolean choque = checkColisionRight(x+2 , y);
            if(!choque){
                x-=2;
                enemyH.setX(x);
                enemyH.setDireccion(1);
            }
        }
    }

    @Override
    public void render(float delta) {
        // The stage is set as the input processor on every frame, so its buttons receive touches
        // whenever this screen renders.
        Gdx.input.setInputProcessor(escenario);
        music.play();
        music.setLooping(true);
        // Each box keeps the actor's lower-left corner and cuts 15 from its width and height, so
        // it is trimmed only on the top and right. For example, an actor 32 by 32 at (100, 200)
        // gets a 17 by 17 box covering 100 to 117 and 200 to 217.
        z1 = new Rectangle(zombie.getX(),zombie.getY() ,zombie.getWidth() - 15 ,zombie.getHeight() - 15);
        z2 = new Rectangle(zombie2.getX(),zombie2.getY(), zombie2.getWidth() - 15, zombie2.getHeight() - 15);
        z3 = new Rectangle(zombie3.getX(),zombie3.getY(), zombie3.getWidth() - 15, zombie3.getHeight() - 15);
        z4 = new Rectangle(zombie4.getX(),zombie4.getY(), zombie4.getWidth() - 15, zombie4.getHeight() - 15);
        z5 = new Rectangle(zombie5.getX(),zombie5.getY(), zombie5.getWidth() - 15, zombie5.getHeight() - 15);
        z6 = new Rectangle(zombie6.getX(),zombie6.getY(), zombie6.getWidth() - 15, zombie6.getHeight() - 15);
        z7 = new Rectangle(zombie7.getX(),zombie7.getY(), zombie7.getWidth() - 15, zombie7.getHeight() - 15);
        z8 = new Rectangle(zombie8.getX(),zombie8.getY(), zombie8.getWidth() - 15, zombie8.getHeight() - 15);
        z9 = new Rectangle(zombie9.getX(),zombie9.getY(), zombie9.getWidth() - 15, zombie9.getHeight() - 15);
        z10 = new Rectangle(zombie10.getX(),zombie10.getY(), zombie10.getWidth() - 15, zombie10.getHeight() - 15);
        z11 = new Rectangle(zombie11.getX(),zombie11.getY(), zombie11.getWidth() - 15, zombie11.getHeight() - 15);
        z12 = new Rectangle(zombie12.getX(),zombie12.getY(), zombie12.getWidth() - 15, zombie12.getHeight() - 15);
        z13 = new Rectangle(zombie13.getX(),zombie13.getY(), zombie13.getWidth() - 15, zombie13.getHeight() - 15);
        z14 = new Rectangle(zombie14.getX(),zombie14.getY(), zombie14.getWidth() - 15, zombie14.getHeight() - 15);
        z15 = new Rectangle(zombie15.getX(),zombie15.getY(), zombie15.getWidth() - 15, zombie15.getHeight() - 15);
        z16 = new Rectangle(zombie16.getX(),zombie16.getY(), zombie16.getWidth() - 15, zombie16.getHeight() - 15);
        z17 = new Rectangle(zombie17.getX(),zombie17.getY(), zombie17.getWidth() - 15, zombie17.getHeight() - 15);
        z18 = new Rectangle(zombie18.getX(),zombie18.getY(), zombie18.getWidth() - 15, zombie18.getHeight() - 15);
        z19 = new Rectangle(zombie19.getX(),zombie19.getY(), zombie19.getWidth() - 15, zombie19.getHeight() - 15);
        z20 = new Rectangle(zombie20.getX(),zombie20.getY(), zombie20.getWidth() - 15, zombie20.getHeight() - 15);

        // This test and the next one together check the player's box against every enemy box z2 to
        // z20. On contact the player respawns at the start and a death is counted.
        if(z1.overlaps(z2)|| z1.overlaps(z3) || z1.overlaps(z4)|| z1.overlaps(z5)|| z1.overlaps(z6)||
                z1.overlaps(z7)|| z1.overlaps(z8)|| z1.overlaps(z9)|| z1.overlaps(z10)|| z1.overlaps(z11)){
            zombie.setPosition(32, 416);

            // game.muertes lives on the game object, so the count carries over between screens.
            // Once it reaches 3, cargarPub() runs and the count goes back to 0, so this happens on
            // every third death.
            game.muertes++;
            if(game.muertes==3){
                game.cargarPub();
                game.muertes=0;
            }
        }
        if(z1.overlaps(z12)|| z1.overlaps(z13) || z1.overlaps(z14)|| z1.overlaps(z15)|| z1.overlaps(z16)||
                z1.overlaps(z17)|| z1.overlaps(z18)|| z1.overlaps(z19)|| z1.overlaps(z20)){
            zombie.setPosition(32, 416);
            game.muertes++;
            if(game.muertes==3){
                game.cargarPub();
                game.muertes=0;
            }
        }
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The state flag lets the return to the level screen and dispose happen only once, even if
        // the button stays pressed over several frames; the frame ends there.
        if(btnVolver.isPressed() && !state){
            state=true;
            music.stop();
            game.setScreen(game.level);
            dispose();
            return;
        }

        // Moves the four direction buttons to the end of the stage's draw order each frame so they
        // stay drawn over the actors; btnVolver is not moved.
        botonArr.toFront();
        botonAba.toFront();
        botonIzq.toFront();
        botonDer.toFront();

        // The map is drawn before the stage so that actors and buttons appear over the tiles.
        camera.update();
        tiledMapRenderer.setView(camera);  // Dibuja el tiledMap
        tiledMapRenderer.render();
        // Passing x 768 (800 minus 32) finishes the level: the progress value 5 is saved and the
        // player is reset to the start before leaving. The return is needed because dispose() has
        // just released the stage and map that the rest of this method uses.
        if(zombie.getX() > 768){
            game.saveGame(5);
            music.stop();
            zombie.setPosition(32, 416);
            game.setScreen(game.level);
            dispose();
            return;
        }
        // Movement happens after the hit boxes were built, so contact found at the top of the next
        // frame uses these new positions; players and enemies all move before the stage is drawn.
        moverZombie();
        moverEnemigos(zombie2);
        moverEnemigos(zombie3);
        moverEnemigos(zombie4);
        moverEnemigos(zombie5);
        moverEnemigos(zombie6);
        moverEnemigos(zombie7);
        moverEnemigos(zombie8);
        moverEnemigos(zombie9);
        moverEnemigos(zombie10);
        moverEnemigos(zombie11);
        moverEnemigos(zombie12);
        moverEnemigosH(zombie13);
        moverEnemigosH(zombie14);
        moverEnemigosH(zombie15);
        moverEnemigosH(zombie16);
        moverEnemigosH(zombie17);
        moverEnemigosH(zombie18);
        moverEnemigosH(zombie19);
        moverEnemigosH(zombie20);

        // The stage is drawn before it acts, so actor actions advance after drawing; act() with no
        // argument takes its delta from Gdx.graphics.
        escenario.draw();
        escenario.act();
    }

    /**
     * Returns true when the probe touches no rectangle, meaning the way is free, and false on the
     * first overlap, despite the name. The probe is a 5 by 1 strip starting 10 to the right of x.
     * Objects that are not rectangles are skipped, and an empty layer makes every probe free.
     * libGDX overlaps is strict, so a strip that only touches a wall's edge still counts as free.
     */
    boolean checkColision(float x, float y){

        // collisionBox is a shared field that every check replaces, so it only holds the most
        // recent probe.
        collisionBox = new Rectangle(x + 10 ,y ,5,1);

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the same strip as checkColision. The caller passes y-2, so the strip sits 2 below the
     * actor's feet; for example, at x=100, y=200 it covers 110 to 115 at height 198.
     */
    boolean checkColisionDown(float x, float y){

        collisionBox = new Rectangle(x + 10 ,y ,5,1);

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The strip starts 32 to the right of x, at height y+15. The caller passes x+2, so for an
     * actor at (100, 200) the probe sits at (134, 215).
     */
    boolean checkColisionRight(float x, float y){

        collisionBox = new Rectangle(x + 32 ,15+y ,5,1);

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The strip starts 1 to the left of x, at height y+15. The caller passes x-2, so for an actor
     * at (100, 200) it covers 97 to 102 at height 215.
     */
    boolean checkColisionLeft(float x, float y){

        collisionBox = new Rectangle(x - 1 ,15+y ,5,1);

        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage's viewport follows the window; camera, which the map renderer uses, keeps
        // its fixed 800x480 setup.
        escenario.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * The stage dispose also releases the stage's own batch, and the renderer's dispose its batch.
     */
    @Override
    public void dispose() {
        // Releases everything show() created except the loose textures held by the skins' owners;
        // show() builds all of it anew, so the screen can be shown again later.
        escenario.dispose();
        tiledMap.dispose();
        ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
        music.dispose();
        skin.dispose();
        btnSkin.dispose();
    }

    void verificar(){

    }

    /**
     * Returns the stage built in show(); before show() has run, this is null.
     */
    public Stage getStage() {
        return escenario;
    }
}
