/*
 * A libGDX screen for one tile-map level loaded from "3.2.tmx". The player actor moves by WASD or
 * by on-screen arrow buttons, and seven enemy actors patrol back and forth, six vertically and one
 * horizontally. Movement is blocked by rectangles in the map's "objetos" layer, and overlapping a
 * rectangle in "objetos2" marks the player as carrying the pickup and hides "layer4". show()
 * builds every object render() uses, so it must run first. Each frame render() checks for enemy
 * contact, the back button and the bottom edge, then moves the actors and draws them.
 */
package com.telveRel.telveRel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class level32 extends pantallaBase {

    TiledMap tiledMap;
    OrthographicCamera camera;
    TiledMapRenderer tiledMapRenderer;
    private tiled tile;
    Texture img;
    /**
     * The player; zombie2 and zombie4 to zombie8 go through moverEnemigos (vertical), and zombie3
     * goes through moverEnemigosH (horizontal).
     */
    private zombieActor zombie;
    private zombie2 zombie2;
    private zombie2H zombie3;
    private zombie2 zombie4;
    private zombie2 zombie5;
    private zombie2 zombie6;
    private zombie2 zombie7;
    private zombie2 zombie8;

    private Stage escenario;
    /**
     * Scratch rectangle shared by all probe methods; each call replaces it, so it only ever holds
     * the latest probe.
     */
    private Rectangle collisionBox;

    private ImageButton btnVolver;
    private Drawable btnVlv;
    private ImageButton botonArr,botonAba,botonIzq,botonDer;
    private Drawable btnArr, btnAba, btnIzq, btnDer;

    private ShapeRenderer rend;
    private Skin skin,btnSkin;
    private Table tabla;
    private TiledMapTileLayer collisionLayer;

    FitViewport viewport;
    /**
     * Set once the back button has been handled so the screen switch runs a single time; show()
     * clears it.
     */
    private boolean state;
    private Array<Rectangle> rects;
    private int contador = 0;
    private Label lblPos;
    private BitmapFont font;

    public level32(MyGdxGame game) {
        super(game);
    }

    /**
     * Hitboxes rebuilt on every render() call from the actors' current positions.
     */
    private Rectangle z1, z2, z3, z4, z5,z6, z7, z8, z9, z10, z11;

	/**
	 * Every call reloads the map and recreates the actors and buttons, so positions and layer
	 * visibility start over from the map file.
	 */
	@Override
	public void show() {
        camera = new OrthographicCamera(800, 480);
        camera.setToOrtho(false, 800, 480);
        camera.update();
        state = false;
        tiledMap = new TmxMapLoader().load("3.2.tmx");
        tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);
        zombie = new zombieActor();
        zombie2 = new zombie2();
        zombie3 = new zombie2H();
        zombie4 = new zombie2();
        zombie5 = new zombie2();
        zombie6 = new zombie2();
        zombie7 = new zombie2();
        zombie8 = new zombie2();
        viewport = new FitViewport(800, 480);
        // The stage draws through this viewport's own camera, while the map is drawn with the
        // separate camera field; both cover 800x480 world units, and passing true centres the
        // viewport camera.
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        escenario = new Stage(viewport);
        // Starting positions in world units, bottom-left origin.
        zombie.setPosition(32, 224);
        zombie2.setPosition(96, 32);
        zombie3.setPosition(736, 128);
        zombie4.setPosition(288, 352);
        zombie5.setPosition(224, 416);
        zombie6.setPosition(416, 384);
        zombie7.setPosition(512, 320);
        zombie8.setPosition(608, 352);
        skin = new Skin(Gdx.files.internal("uiskin.json"));
        // An empty skin used only as a named store for the button textures, which getDrawable then
        // wraps for the ImageButtons.
        btnSkin = new Skin();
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

        // Bounds are x, y, width and height: the four arrows form a cross in the bottom-left
        // corner, and the back button sits top right.
        botonArr.setBounds(64, 96, 65, 65);
        botonAba.setBounds(64, 32, 65, 65);
        botonIzq.setBounds(0, 64, 65, 65);
        botonDer.setBounds(128, 64, 65, 65);
        btnVolver.setBounds(736,448,40,40);

        // Actors draw in the order they are added, so the buttons added after the zombies appear
        // on top of them.
        escenario.addActor(zombie);
        escenario.addActor(zombie2);
        escenario.addActor(zombie3);
        escenario.addActor(zombie4);
        escenario.addActor(zombie5);
        escenario.addActor(zombie6);
        escenario.addActor(zombie7);
        escenario.addActor(zombie8);
        escenario.addActor(botonAba);
        escenario.addActor(botonArr);
        escenario.addActor(botonIzq);
        escenario.addActor(botonDer);
        escenario.addActor(btnVolver);
    }
    /**
     * Moves the player at most 2 units per frame in one direction, records the previous position
     * first, and stores a direction code from 1 (up) to 4 (right). The check methods return true
     * when the probed spot is clear.
     */
    public void moverZombie() {
        int x = (int) zombie.getX();
        int y = (int) zombie.getY();
        boolean choque = true;

        // The else chain gives W over S over A over D, so holding two keys only ever moves along
        // one axis.
        if (Gdx.input.isKeyPressed(Input.Keys.W) || botonArr.isPressed()) {
            zombie.setAntX(x);
            zombie.setAntY(y);
            // The upward probe sits at y+33 while the step is only 2; e.g. at y=224 the 5x1 box
            // starts at (x+10, 257).
            choque = checkColision(x, y + 33);
            if (choque == true) {
                zombie.setY(y + 2);
                zombie.setDireccion(1);
            }
        } else {
            if (Gdx.input.isKeyPressed(Input.Keys.S) || botonAba.isPressed()) {
                zombie.setAntX(x);
                zombie.setAntY(y);
                // The downward probe is placed at the new foot position, y-2.
                choque = checkColisionDown(x, y - 2);
                if (choque == true) {
                    zombie.setY(y - 2);
                    zombie.setDireccion(2);

                }
            } else {
                if (Gdx.input.isKeyPressed(Input.Keys.A) || botonIzq.isPressed()) {
                    zombie.setAntX(x);
                    zombie.setAntY(y);
                    // checkColisionLeft subtracts a further 1, so for x=100 the probe box starts
                    // at x=97 and y+15.
                    choque = checkColisionLeft(x - 2, y);
                    if (choque == true) {
                        zombie.setX(x - 2);
                        zombie.setDireccion(3);
                    }
                } else {
                    if (Gdx.input.isKeyPressed(Input.Keys.D) || botonDer.isPressed()) {
                        zombie.setAntX(x);
                        zombie.setAntY(y);
                        // checkColisionRight adds 32, so the probe box begins 34 units right of
                        // the current x.
                        choque = checkColisionRight(x + 2, y);
                        if (choque == true) {
                            zombie.setX(x + 2);
                            zombie.setDireccion(4);
                        }
                    }
                }
            }
        }

    }
    /**
     * Moves a vertical patroller 2 units per frame: direction 1 goes up and 2 goes down. dir is
     * read once, so a direction flipped this frame is not acted on until the next call.
     */
    public void moverEnemigos(zombie2 enemy){
        int x = (int) enemy.getX();
        int y = (int) enemy.getY();
        boolean choque = true;
        int dir = enemy.getDireccion();
        int dp = 2;

        if (dir == 1) {
            choque = checkColision(x, y + 33);
            if (choque == true) {
                enemy.setY(y + dp);
                enemy.setDireccion(1);
            }
        }
        // Repeats the same probe at the same coordinates, so exactly one of these two blocks runs.
        // E.g. at y=100 with a wall at y=133 the enemy drops to 98 and switches to direction 2.
        if (dir == 1) {
            choque = checkColision(x, y + 33);
            if (choque == false) {
                enemy.setY(y - dp);

                enemy.setDireccion(2);
            }
        }
        // Because the local dir still holds the value read at the start, an enemy that just
        // flipped from 1 to 2 does not also take a downward step in this frame.
        if (dir == 2){
            choque = checkColisionDown(x, y - dp);
            if (choque == true) {
                enemy.setY(y - dp);
                enemy.setDireccion(2);

            }
        }
        if (dir == 2){
            choque = checkColisionDown(x, y - dp);
            if (choque == false) {
                enemy.setY(y + dp);
                enemy.setDireccion(1);

            }
        }

    }public void moverEnemigosH(zombie2H enemyH){
        // Mirrors moverEnemigos on the x axis: direction 1 steps left and 2 steps right. A blocked
        // probe moves the enemy 2 units back the other way and flips the direction.
        int x = (int) enemyH.getX();
        int y = (int) enemyH.getY();
        boolean choque = true;
        int dir = enemyH.getDireccion();

        if (dir == 1) {
            choque = checkColisionLeft(x-2, y);
            if (choque == true) {
                enemyH.setX(x - 2);
                enemyH.setDireccion(1);
            }
        }
        if (dir == 1) {
            choque = checkColisionLeft(x-2, y);
            if (choque == false) {
                enemyH.setX(x + 2);

                enemyH.setDireccion(2);
            }
        }
        if (dir == 2){
            choque = checkColisionRight(x+2, y);
            if (choque == true) {
                enemyH.setX(x + 2);
                enemyH.setDireccion(2);

            }
        }
        if (dir == 2){
            choque = checkColisionRight(x+2, y);
            if (choque == false) {
                enemyH.setX(x - 2);
                enemyH.setDireccion(1);

            }
        }

    }

    /**
     * Order matters: contact and exit checks may leave the screen and return early before anything
     * is drawn or moved with disposed resources.
     */
    @Override
    public void render(float delta) {
        // Set every frame so the stage's buttons receive touches even after another screen has
        // claimed the input processor.
        Gdx.input.setInputProcessor(escenario);
        // Each hitbox is the actor's bounds shrunk by 15 in width and height, anchored at the
        // bottom-left corner; e.g. a 32x32 actor gets a 17x17 box.
        z1 = new Rectangle(zombie.getX(), zombie.getY(), zombie.getWidth() - 15, zombie.getHeight() - 15);
        z2 = new Rectangle(zombie2.getX(), zombie2.getY(), zombie2.getWidth() - 15, zombie2.getHeight() - 15);
        z3 = new Rectangle(zombie3.getX(), zombie3.getY(), zombie3.getWidth() - 15, zombie3.getHeight() - 15);
        z4 = new Rectangle(zombie4.getX(), zombie4.getY(), zombie4.getWidth() - 15, zombie4.getHeight() - 15);
        z5 = new Rectangle(zombie5.getX(), zombie5.getY(), zombie5.getWidth() - 15, zombie5.getHeight() - 15);
        z6 = new Rectangle(zombie6.getX(), zombie6.getY(), zombie6.getWidth() - 15, zombie6.getHeight() - 15);
        z7 = new Rectangle(zombie7.getX(), zombie7.getY(), zombie7.getWidth() - 15, zombie7.getHeight() - 15);
        z8 = new Rectangle(zombie8.getX(), zombie8.getY(), zombie8.getWidth() - 15, zombie8.getHeight() - 15);
        if (z1.overlaps(z2) || z1.overlaps(z3) || z1.overlaps(z4)||z1.overlaps(z5)||z1.overlaps(z6)||z1.overlaps(z7)||z1.overlaps(z8)) {
            // On death a carried diamond is dropped and "layer4" is shown again, and then the
            // screen switches back to level31.
            if (zombie.getDiamante() == 1) {
                zombie.setDiamante(0);
                MapLayer mapLayer = tiledMap.getLayers().get("layer4");
                mapLayer.setVisible(true);
            }
            // level31 starts its music again, so the one still playing is released first.
            game.level31.music.dispose();
            game.setScreen(game.level31);
            // Every third death calls cargarPub and resets the counter to 0.
            game.muertes++;
            if (game.muertes==3){
                game.cargarPub();
                game.muertes=0;
            }
            // dispose() is followed by return so the rest of render() never touches the released
            // stage or map.
            dispose();
            return;
        }


        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The back button stops and releases level31's music before leaving, since it does not go
        // through level31 again.
        if (btnVolver.isPressed() && state == false) {
            state = true;
            game.level31.music.stop();
            game.level31.music.dispose();
            game.setScreen(game.level);
            dispose();
            return;
        }
        // Keeps the arrow buttons drawn above any actor that might overlap them.
        botonArr.toFront();
        botonAba.toFront();
        botonIzq.toFront();
        botonDer.toFront();

        // update the camera and draw the map
        camera.update();
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();

        // False means the player's 30x30 box overlaps an "objetos2" rectangle. This runs again
        // every frame while the player stands there, but repeating it only re-hides the layer and
        // re-sets the flag.
        if (verificarDiamante(zombie.getX(), zombie.getY()) == false) {
            MapLayer mapLayer = tiledMap.getLayers().get("layer4");
            mapLayer.setVisible(false);
            zombie.setDiamante(1);
        }

        // Positions stay whole numbers because the movers cast to int and step by 2, so an exact
        // match against 0 or 1 is enough to detect the bottom edge.
        if (zombie.getY() == 0 || zombie.getY() == 1) {
            if (zombie.getDiamante() == 0) {
                // Without the pickup the player is pushed back to y=2 and cannot leave.
                zombie.setY(2);
            } else {
                if (zombie.getDiamante() == 1) {
                    game.level31.music.stop();
                    game.level31.music.dispose();
                    zombie.setPosition(32, 224);
                    // Only writes when the stored value is 3 or less, so a larger saved value is
                    // never lowered.
                    if (game.loadGame() <= 3) {
                        game.saveGame(4);
                    }
                    game.setScreen(new levelScreen(game));
                    dispose();
                    return;
                }
            }
        }

        // Moves happen after the map is drawn but before the stage draws, so this frame's
        // positions are what appear on screen.
        moverZombie();
        moverEnemigos(zombie2);
        moverEnemigos(zombie4);
        moverEnemigos(zombie5);
        moverEnemigos(zombie6);
        moverEnemigos(zombie7);
        moverEnemigos(zombie8);
        moverEnemigosH(zombie3);
        escenario.draw();
        escenario.act();
    }

    void verificar() {
    }

    /**
     * Probes a 5x1 box 10 units right of x at height y against every rectangle in "objetos". It
     * returns false on the first overlap, skips non-rectangle objects and returns true when
     * nothing overlaps, including when the layer is empty.
     */
    boolean checkColision(float x, float y) {
        collisionBox = new Rectangle(x + 10, y, 5, 1);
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
     * Same geometry as checkColision; only the y value its caller passes makes it a downward
     * probe.
     */
    boolean checkColisionDown(float x, float y) {
        collisionBox = new Rectangle(x + 10, y, 5, 1);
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
     * Probes 32 units right and 15 units up from the given point, roughly the middle of the
     * actor's right edge.
     */
    boolean checkColisionRight(float x, float y) {
        collisionBox = new Rectangle(x + 32, y + 15, 5, 1);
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
     * Uses the reverse of the usual sense: false means the 30x30 box at the player's position
     * overlaps an "objetos2" rectangle.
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
     * Probes 1 unit left of the given x and 15 units up, the left-edge counterpart of
     * checkColisionRight.
     */
    boolean checkColisionLeft(float x, float y) {
        collisionBox = new Rectangle(x - 1, y + 15, 5, 1);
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
     * Only the stage viewport follows the window size; true recentres its camera.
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

    /**
     * The music is level31's; each way out of this level releases it before calling this.
     */
    @Override
    public void dispose() {
        // Releases the stage, the map, the map renderer and both skins; the textures added to
        // btnSkin are released along with it.
        escenario.dispose();
        tiledMap.dispose();
        ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
        skin.dispose();
        btnSkin.dispose();
    }

    /**
     * Returns the stage render() draws into; it is no longer usable after dispose().
     */
    public Stage getStage() {
        return escenario;
    }
}
