package com.telveRel.telveRel;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.mockito.Answers;

/**
 * Runs MyGdxGame headless, as the launcher builds it, frame by frame: GL is a mock, and keys and
 * touches come from this class.
 */
public abstract class juegoPrueba {

	/** The test's own AdsController: it counts the interstitials the game asks for. */
	static class anuncios implements AdsController {
		int intersticiales;
		public void showBannerAd() { }
		public void hideBannerAd() { }
		/**
		 * Runs then at once, so the game carries on in the same frame, as after a closed ad.
		 */
		public void showInterstitialAd(Runnable then) { intersticiales++; then.run(); }
	}

	protected MyGdxGame game;
	protected anuncios ads;
	protected final Set<Integer> teclas = new HashSet<>();
	/** Shader programs the GL mock has made and not yet deleted. */
	protected final Set<Integer> programas = new HashSet<>();
	/** How often a deleted shader program was bound again: something drew after its dispose. */
	private int usosTrasDispose;
	private int ultimoPrograma;
	protected InputProcessor procesador;
	private boolean tocado;
	private int tocaX, tocaY;

	@Before
	public void preparar() {
		arrancar();
		// Getting preferences needs Gdx.app, so this runs after arrancar. It clears what an
		// earlier run left.
		borrarProgreso();
	}

	@After
	public void borrarProgreso() {
		Gdx.app.getPreferences("levels").clear();
		// Writing the cleared file matters because a later arrancar reads progress from disk.
		Gdx.app.getPreferences("levels").flush();
	}

	/** A screen that goes on drawing after it has disposed its stage or map fails the test. */
	@After
	public void nadaSeDibujaTrasDispose() {
		assertEquals("shader programs bound after their dispose", 0, usosTrasDispose);
	}

	/** A new headless application and a game in it; saved progress stays. */
	protected void arrancar() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// With -1 the backend never calls render, so frames come only from frames(), on the test
		// thread.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs/telveRelTest/";
		// An empty listener: the game under test is driven by hand, not by the application.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Unstubbed GL calls give zero or empty values rather than null, and no calls are
		// recorded.
		GL20 gl = mock(GL20.class, withSettings().stubOnly().defaultAnswer(Answers.RETURNS_SMART_NULLS));
		// Every shader gets id 1. Only programs are tracked.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenAnswer(i -> {
			// Ids start at 1 and never repeat, so 0 keeps meaning no program, as in GL.
			programas.add(++ultimoPrograma);
			return ultimoPrograma;
		});
		doAnswer(i -> programas.remove((Integer) i.getArgument(0))).when(gl).glDeleteProgram(anyInt());
		doAnswer(i -> {
			int programa = i.getArgument(0);
			// Binding 0 unbinds, so it never counts.
			if (programa != 0 && !programas.contains(programa)) usosTrasDispose++;
			return null;
		}).when(gl).glUseProgram(anyInt());
		// Writing 1 reports compile and link as succeeded, so shader programs build without error.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		// Both fields are set, since library code reads either one.
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		// The same size as DesktopLauncher's window, so touch coordinates match the desktop game.
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		// Every frame lasts one sixtieth of a second.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
		Input input = mock(Input.class, withSettings().stubOnly());
		when(input.isKeyPressed(anyInt())).thenAnswer(i -> teclas.contains((Integer) i.getArgument(0)));
		when(input.isTouched()).thenAnswer(i -> tocado);
		when(input.getX()).thenAnswer(i -> tocaX);
		when(input.getY()).thenAnswer(i -> tocaY);
		// Keeps the processor a screen sets, so tocar and soltar can send it events.
		doAnswer(i -> procesador = i.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
		ads = new anuncios();
		// a game as DesktopLauncher builds it, with the test's ads
		game = new MyGdxGame(ads);
		game.create();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Holds one key (or none, with -1) for n frames. */
	protected void tecla(int key, int n) {
		// Cleared before and after, so keys held earlier don't leak into these frames.
		teclas.clear();
		if (key >= 0) teclas.add(key);
		frames(n);
		teclas.clear();
	}

	/** A touch at window pixels (x, y from the top), handed to the input processor as the backend would. */
	protected void tocar(int x, int y) {
		tocado = true;
		tocaX = x;
		tocaY = y;
		// While no screen has set a processor, only the polled isTouched and getX/getY see the
		// touch.
		if (procesador != null) procesador.touchDown(x, y, 0, Input.Buttons.LEFT);
	}

	protected void soltar() {
		tocado = false;
		if (procesador != null) procesador.touchUp(tocaX, tocaY, 0, Input.Buttons.LEFT);
	}

	/** The player's zombie on a level's stage. */
	protected zombieActor jugador(Stage escenario) {
		for (Actor actor : escenario.getActors()) {
			if (actor instanceof zombieActor) return (zombieActor) actor;
		}
		// Null when the stage holds no zombieActor.
		return null;
	}

	/** Touches the middle of an actor, and holds it. */
	protected void tocar(Actor actor) {
		// stageToScreenCoordinates gives y from the top, as tocar expects.
		Vector2 v = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tocar((int) v.x, (int) v.y);
	}

	/** Presses the middle of an actor for one frame, then lets go. */
	protected void pulsar(Actor actor) {
		tocar(actor);
		frames(1);
		soltar();
	}
}
