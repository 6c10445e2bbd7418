/*
 * Runs a maze level on map2.tmx. show() builds the map camera and an 800x480 stage holding four
 * arrow buttons, a back button, the player and six patrolling enemies; render() then drives each
 * frame. Each frame handles the back button and resets the player on enemy contact. It also picks
 * up the diamond from the "objetos2" area by hiding "layer3", and ends the level when the player
 * reaches the bottom edge carrying it. Player and enemy movement is limited by small probe
 * rectangles tested against the wall rectangles of the "objetos" layer; the probe methods return
 * true when the way is clear.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class level2 extends pantallaBase  {
    Texture img;
    private Music music;
    private Skin skin;
    private Skin btnSkin;
    private ImageButton botonArr;
    private ImageButton botonAba;
    private ImageButton botonIzq;
    private ImageButton botonDer;
    private ImageButton btnVolver;
    private Drawable btnArr;
    private Drawable btnAba;
    private Drawable btnIzq;
    private Drawable btnDer;
    private Drawable btnVlv;
    private Stage escenario;
    private Rectangle z1;
    private Rectangle z2;
    private Rectangle z3;
    private Rectangle z4;
    private Rectangle z5;
    private Rectangle z6;
    private Rectangle z7;
    private Rectangle collisionBox;
    OrthographicCamera camera;
    /**
     * Set to true once the back button has been handled; show() clears it each time the level
     * opens.
     */
    private boolean state;
    ScalingViewport viewport;
    TiledMap tiledMap;
    TiledMapRenderer tiledMapRenderer;
    private zombieActor zombie;
    private zombie3 zombie2;
    private zombie3 zombie3;
    private zombie3 zombie4;
    private zombie3H zombie5;
    private zombie3H zombie6;
    private zombie3H zombie7;

    /**
     * Only stores the game; every level resource is created in show(), so render() must not run
     * before show().
     */
    public level2(MyGdxGame game) {
        super(game);
    }

    @Override
    public void show() {

        state=false;
        // The map camera shows an 800x480 world with its origin at the bottom left, the same size
        // as the stage viewport below.
        camera = new OrthographicCamera(800, 480);
        camera.setToOrtho(false, 800, 480);
        camera.update();
        tiledMap = new TmxMapLoader().load("map2.tmx");
        tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);
        zombie= new zombieActor();
        zombie2= new zombie3();
        zombie3= new zombie3();
        zombie4= new zombie3();
        zombie5= new zombie3H();
        zombie6= new zombie3H();
        zombie7= new zombie3H();
        viewport=new FitViewport(800,480);
        // true centers the viewport camera, so stage coordinates run 0..800 by 0..480.
        viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);
        escenario=new Stage(viewport);
        // 384,224 is the player's start; the death and exit branches in render() put it back here.
        zombie.setPosition(384, 224);
        zombie2.setPosition(224, 96);
        zombie3.setPosition(544, 320);
        zombie4.setPosition(64, 32);
        zombie5.setPosition(32,32);
        zombie6.setPosition(672,256);
        zombie7.setPosition(32,416);

        skin=new Skin(Gdx.files.internal("uiskin.json"));

        btnSkin=new Skin();
        // The button textures belong to btnSkin, so disposing btnSkin releases them.
        btnSkin.add("btnArr",new Texture("botonArr.png"));
        btnSkin.add("btnAba",new Texture("botonAba.png"));
        btnSkin.add("btnIzq",new Texture("botonIzq.png"));
        btnSkin.add("btnDer",new Texture("botonDer.png"));
        btnSkin.add("btnVlv",new Texture("volver.png"));


        btnArr=btnSkin.getDrawable("btnArr");
        btnAba=btnSkin.getDrawable("btnAba");
        btnIzq=btnSkin.getDrawable("btnIzq");
        btnDer=btnSkin.getDrawable("btnDer");
        btnVlv=btnSkin.getDrawable("btnVlv");

        botonArr=new ImageButton(btnArr);
        botonAba=new ImageButton(btnAba);
        botonIzq=new ImageButton(btnIzq);
        botonDer=new ImageButton(btnDer);
        btnVolver=new ImageButton(btnVlv);

        // The arrows form a cross of 65px squares in the lower left: up above down at x 64, with
        // left at x 0 and right at x 128, both at y 64.
        botonArr.setBounds(64,96,65,65);
        botonAba.setBounds(64,32,65,65);
        botonIzq.setBounds(0,64,65,65);
        botonDer.setBounds(128,64,65,65);

        // The back button sits in the top right corner.
        btnVolver.setBounds(736,448,40,40);


        escenario.addActor(botonAba);
        escenario.addActor(botonArr);
        escenario.addActor(botonIzq);
        escenario.addActor(botonDer);
        escenario.addActor(btnVolver);



        music= Gdx.audio.newMusic(Gdx.files.internal("level2.mp3"));
        // Actors added later draw on top, so the zombies would cover the arrow buttons if render()
        // did not call toFront on them.
        escenario.addActor(zombie);
        escenario.addActor(zombie2);
        escenario.addActor(zombie3);
        escenario.addActor(zombie4);
        escenario.addActor(zombie5);
        escenario.addActor(zombie6);
        escenario.addActor(zombie7);

    }

    /**
     * Moves the player 2px along one axis per frame; when several inputs are held, up wins, then
     * down, then left, then right. The previous position is stored before the probe, even when the
     * move is then blocked. Direction codes are 1 up, 2 down, 3 left, 4 right.
     */
    public void moverZombie(){
        int x = (int) zombie.getX();
        int y = (int) zombie.getY();
        boolean choque;

        if(Gdx.input.isKeyPressed(Input.Keys.W) || (botonArr.isPressed())) {
            zombie.setAntX(x);
            zombie.setAntY(y);
            // The up probe is a 5x1 strip 33px above the player's base, from x+10 to x+15; at
            // (384,224) it tests (394,257).
            choque=checkColision(x,y+33);
            if(choque) {
                y += 2;
                zombie.setY(y);
               zombie.setDireccion(1);
            }
        }else if(Gdx.input.isKeyPressed(Input.Keys.S) || (botonAba.isPressed())) {
            zombie.setAntX(x);
            zombie.setAntY(y);
            choque = checkColisionDown(x, y - 2);
            if(choque) {
                y -= 2;
                zombie.setY(y);
                zombie.setDireccion(2);
            }

        }else if(Gdx.input.isKeyPressed(Input.Keys.A) || (botonIzq.isPressed())) {
            zombie.setAntX(x);
            zombie.setAntY(y);
            choque = checkColisionLeft(x - 2, y);
            if(choque) {
                x -= 2;
                zombie.setX(x);
                zombie.setDireccion(3);
            }

        }else if(Gdx.input.isKeyPressed(Input.Keys.D) || (botonDer.isPressed())) {
            zombie.setAntX(x);
            zombie.setAntY(y);
            // checkColisionRight adds 32 and 15, so from (384,224) the strip starts at (418,239);
            // if that is clear, x becomes 386.
            choque = checkColisionRight(x + 2, y);
            if(choque) {
                x += 2;
                zombie.setX(x);
                zombie.setDireccion(4);
            }

        }
    }

    /**
     * Patrols a zombie3 vertically: direction 1 moves up, 2 moves down, and any other value leaves
     * it still. dir is read once, so only the pair of blocks for that direction runs.
     */
    public void moverEnemigos(zombie3 enemy){
        int x = (int) enemy.getX();
        int y = (int) enemy.getY();
        boolean choque;
        int dir=enemy.getDireccion();


            if (dir == 1) {
                choque = checkColision(x, y + 33);
                if (choque) {
                    y += 2;
                    enemy.setY(y);
                    enemy.setDireccion(1);
                }
            }
            // Re-probes from the position just reached. If the step up left no room, the enemy
            // steps back down and turns to 2: at y=100 with room above, y becomes 102; a wall
            // found at 135 puts it back to 100 with direction 2. If the first probe was blocked,
            // this one is too, so the enemy steps down 2 at once.
            if (dir == 1) {
                choque = checkColision(x, y + 33);
                if (!choque) {
                    y -= 2;
                    enemy.setY(y);
                    enemy.setDireccion(2);
                }
            }
            if (dir == 2) {
                choque = checkColisionDown(x, y - 2);
                if (choque) {
                    y -= 2;
                    enemy.setY(y);
                    enemy.setDireccion(2);
                }
            }
            if (dir == 2) {
                choque = checkColisionDown(x, y - 2);
                if (!choque) {
                    y += 2;
                    enemy.setY(y);
                    enemy.setDireccion(1);
                }
            }
    }

    /**
     * Horizontal twin for zombie3H using the same two-step pattern; here direction 1 means left
     * and 2 means right, unlike the player's 3 and 4.
     */
    public void moverEnemigosH(zombie3H enemyH){
        int x = (int) enemyH.getX();
        int y = (int) enemyH.getY();
        boolean choque;
        int dir=enemyH.getDireccion();

        if (dir == 1) {
            choque = checkColisionLeft(x-2, y);
            if (choque) {
                x -= 2;
                enemyH.setX(x);
                enemyH.setDireccion(1);
            }
        }
        if (dir == 1) {
            choque = checkColisionLeft(x-2, y);
            if (!choque) {
                x += 2;
                enemyH.setX(x);
                enemyH.setDireccion(2);
            }
        }
        if (dir == 2) {
            choque = checkColisionRight(x+2, y);
            if (choque) {
                x += 2;
                enemyH.setX(x);
                enemyH.setDireccion(2);
            }
        }
        if (dir == 2) {
            choque = checkColisionRight(x+2, y);
            if (!choque) {
                x -= 2;
                enemyH.setX(x);
                enemyH.setDireccion(1);
            }
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        music.play();
        music.setLooping(true);
        // The arrows are raised above the zombie actors every frame; the back button is not
        // raised.
        this.botonArr.toFront();
        this.botonAba.toFront();
        this.botonIzq.toFront();
        this.botonDer.toFront();

        // The stage is set as input processor every frame, so it takes touches again after another
        // screen has set its own.
        Gdx.input.setInputProcessor(escenario);

        // state ensures the back button only switches screens and disposes this level once; the
        // frame ends there.
        if (btnVolver.isPressed() && state==false){
            state=true;
            music.stop();
            // Back uses the game's shared levelScreen, while the exit below builds a new one.
            game.setScreen(game.level);
            this.dispose();
            return;
        }

        // Hitboxes are rebuilt each frame from current positions; the 15px trim comes off the top
        // and right only, since a Rectangle grows from its lower-left corner.
        z1 = new Rectangle(zombie.getX(), zombie.getY(), zombie.getWidth()-15, zombie.getHeight()-15);
        z2 = new Rectangle(zombie2.getX(), zombie2.getY(), zombie2.getWidth()-15, zombie2.getHeight()-15);
        z3 = new Rectangle(zombie3.getX(), zombie3.getY(), zombie3.getWidth()-15, zombie3.getHeight()-15);
        z4 = new Rectangle(zombie4.getX(), zombie4.getY(), zombie4.getWidth()-15, zombie4.getHeight()-15);
        z5 = new Rectangle(zombie5.getX(), zombie5.getY(), zombie5.getWidth()-15, zombie5.getHeight()-15);
        z6 = new Rectangle(zombie6.getX(), zombie6.getY(), zombie6.getWidth()-15, zombie6.getHeight()-15);
        z7 = new Rectangle(zombie7.getX(), zombie7.getY(), zombie7.getWidth()-15, zombie7.getHeight()-15);

        // Only the player is tested against the enemies; enemies pass through one another.
        if ((z1.overlaps(z2))||(z1.overlaps(z3))||(z1.overlaps(z4))||(z1.overlaps(z5))||(z1.overlaps(z6))||(z1.overlaps(z7))) {
            zombie.setPosition(384, 224);
            // A carried diamond is dropped on death: layer3 is shown again, so the pickup can
            // happen again.
            if (zombie.getDiamante() == 1){
                zombie.setDiamante(0);
                MapLayer mapLayer = tiledMap.getLayers().get("layer3");
                mapLayer.setVisible(true);
            }
            // muertes lives on the game, so deaths add up across levels; the third one shows an
            // interstitial and restarts the count, e.g. 2 -> 3 -> ad -> 0.
            game.muertes++;

            if (game.muertes==3){
                game.cargarPub();
                game.muertes=0;
            }

        }

        // verificarDiamante returns false on overlap, so this branch is the pickup; it repeats the
        // same two settings while the player stays on the area.
        if(!verificarDiamante(zombie.getX(),zombie.getY())){
            MapLayer mapLayer = tiledMap.getLayers().get("layer3");
            mapLayer.setVisible(false);
            zombie.setDiamante(1);
        }
        // Reaching the bottom edge without the diamond pushes the player back to y 2, so the exit
        // only works while carrying it.
        if ((zombie.getY() == 0)||(zombie.getY() == 1)){
            if (zombie.getDiamante() == 0) {
                zombie.setY(2);
            }else if(zombie.getDiamante()==1){
                music.stop();
                zombie.setPosition(384, 224);

                // Progress is only raised: a stored 2 or less becomes 2, and a higher stored level
                // stays.
                if (game.loadGame()<=2) {
                    game.saveGame(2);
                }
                // The level ends here and returns, so nothing below touches the disposed map or
                // stage.
                game.setScreen(new levelScreen(game));
                this.dispose();
                return;
            }
        }



        // The map is drawn before anything moves, and the hitboxes above used last frame's
        // positions, so a contact is detected one frame after the move that causes it.
        camera.update();
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();
        moverZombie();
        moverEnemigos(zombie2);
        moverEnemigos(zombie3);
        moverEnemigos(zombie4);
        moverEnemigosH(zombie5);
        moverEnemigosH(zombie6);
        moverEnemigosH(zombie7);
        // The stage is drawn before act(), so actor updates show from the next frame.
        escenario.draw();
        escenario.act();
    }

    // Returns true when the probe rectangle touches no wall object, i.e. the move is free.
    boolean checkColision(float x, float y){
        // Walls are the rectangle objects in the "objetos" layer; other shapes there are ignored,
        // and the loop stops at the first overlap.
        boolean pasable=true;
        // collisionBox is shared by all probe methods and replaced on each call, so it only holds
        // the most recent probe.
        collisionBox = new Rectangle(x+10, y, 5, 1);
        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    pasable=false;
                    break;
                }
            }
        }
        return pasable;
    }


    // Returns false when the player touches the diamond area.
    boolean verificarDiamante(float x, float y){
        boolean pasable=true;
        // A 30x30 box at the player's lower-left corner is tested against the "objetos2" layer,
        // the diamond area.
        collisionBox = new Rectangle(x, y, 30, 30);
        for (MapObject object : tiledMap.getLayers().get("objetos2").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    pasable=false;
                    break;
                }
            }
        }
        return pasable;
    }

    /**
     * Same 5x1 strip as checkColision; the two differ only in the y their callers pass, y+33 for
     * up and y-2 for down.
     */
    boolean checkColisionDown(float x, float y){
        boolean pasable=true;
        collisionBox = new Rectangle(x+10, y, 5, 1);
        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    pasable=false;
                    break;
                }
            }
        }
        return pasable;
    }

    boolean checkColisionRight(float x, float y){
        boolean pasable=true;
        // The strip sits at the right edge, 32px across and 15px up; callers already add 2 to x,
        // so it lands 34px right of the actor's x.
        collisionBox = new Rectangle(x+32, y+15, 5, 1);
        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    pasable=false;
                    break;
                }
            }
        }
        return pasable;
    }

    boolean checkColisionLeft(float x, float y){
        boolean pasable=true;
        // Callers pass x-2, so this strip starts 3px left of the actor, at mid height.
        collisionBox = new Rectangle(x-1, y+15, 5, 1);
        for (MapObject object : tiledMap.getLayers().get("objetos").getObjects()) {
            if (object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                if (rect.overlaps(collisionBox)){
                    pasable=false;
                    break;
                }
            }
        }
        return pasable;
    }

    @Override
    public void dispose() {
        // Releases everything show() created; because show() rebuilds it all, a disposed instance
        // can be shown again.
        escenario.dispose();
        tiledMap.dispose();
        ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
        music.dispose();
        skin.dispose();
        btnSkin.dispose();

    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window size; the map camera keeps its fixed 800x480
        // view.
        escenario.getViewport().update(width,height,true);

    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    void verificar(){


    }

    /**
     * Exposes the stage that holds the buttons and actors.
     */
    public Stage getStage() {
        return escenario;
    }
}
