/*
 * Plays the level screens through the harness and checks movement, patrols, deaths, diamonds,
 * saved progress and the back button. Screens are reached by field, and their names differ from
 * the level numbers: level 3 is level5, level 4 is level31 and then level32, and level 5 is
 * level4. Each test holds keys for counted frames, and then checks the player's exact position,
 * the death count, the interstitial count or the progress that loadGame returns.
 */
package com.telveRel.telveRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

/**
 * The five levels, played from their start with held keys or pressed buttons. The frame counts
 * are what the patrols of each map leave free.
 */
public class nivelesTest extends juegoPrueba {

	private void assertPos(zombieActor z, float x, float y) {
		// Delta 0: positions move in whole steps of 2 pixels, so they are compared exactly.
		assertEquals("x", x, z.getX(), 0);
		assertEquals("y", y, z.getY(), 0);
	}

	private boolean visible(TiledMap mapa, String capa) {
		return mapa.getLayers().get(capa).isVisible();
	}

	private void assertLevelSelect() {
		assertTrue("level select", game.getScreen() instanceof levelScreen);
	}

	/** Level 3, from its start up column 1 to the diamond and back to row 8. */
	private zombieActor alDiamanteDelNivel3() {
		game.setScreen(game.level5);
		tecla(-1, 38);
		tecla(Keys.W, 116);
		// Four frames of S take the player 8 pixels back down after the climb.
		tecla(Keys.S, 4);
		return jugador(game.level5.getStage());
	}

	/** Level 4, across 3.1 and out through its right gap into 3.2. */
	private void alNivel32() {
		game.setScreen(game.level31);
		tecla(-1, 88);
		tecla(Keys.D, 384);
		frames(1);
		assertSame(game.level32, game.getScreen());
	}

	@Test
	public void teclasYFlechasMuevenDosPixelesPorFrameUnaDireccionALaVez() {
		game.setScreen(game.pantalla);
		zombieActor z = jugador(game.pantalla.getStage());
		assertPos(z, 32, 256);
		// Ten frames of D at 2 pixels a frame take x from 32 to 52.
		tecla(Keys.D, 10);
		assertPos(z, 52, 256);
		// With W and D held together only y moves, from 256 to 266 in five frames, so W wins and x
		// stays at 52.
		teclas.add(Keys.W);
		teclas.add(Keys.D);
		frames(5);
		teclas.clear();
		assertPos(z, 52, 266);
		tocar(160, 383); // the on-screen right arrow
		// Three frames on the arrow give 6 pixels, from 52 to 58.
		frames(3);
		soltar();
		assertPos(z, 58, 266);
		// the left wall's rectangle on "objetos" stops the step
		tecla(Keys.A, 30);
		// Thirty frames of A would reach x -2, but the wall holds the player at 34.
		assertPos(z, 34, 266);
	}

	@Test
	public void lasPatrullasAndanDosPixelesPorFrameYGiranEnLaPared() {
		game.setScreen(game.pantalla);
		Actor vertical = null, horizontal = null;
		for (Actor a : game.pantalla.getStage().getActors()) {
			if (a instanceof zombie2 && a.getX() == 608) vertical = a;
			if (a instanceof zombie2H) horizontal = a;
		}
		assertEquals(352, vertical.getY(), 0);
		assertEquals(256, horizontal.getX(), 0);
		// After 31 frames of 2 pixels, the vertical patrol is at 352 + 62 = 414 going up and the
		// horizontal one at 256 - 62 = 194 going left.
		frames(31);
		assertEquals("up to the top wall", 414, vertical.getY(), 0);
		assertEquals("left", 194, horizontal.getX(), 0);
		frames(9);
		assertEquals("turned down", 398, vertical.getY(), 0);
		// By frame 110 the horizontal patrol has gone 220 pixels left, from 256 to 36.
		frames(70);
		assertEquals("left to the wall", 36, horizontal.getX(), 0);
		frames(10);
		assertEquals("turned right", 54, horizontal.getX(), 0);
	}

	@Test
	public void tocarUnaPatrullaDevuelveAlJugadorASuPuntoDeReaparicion() {
		game.setScreen(game.pantalla);
		zombieActor z = jugador(game.pantalla.getStage());
		// Eighty frames of S bring the player from y 256 down to 96, where it waits in a patrol's
		// row.
		tecla(Keys.S, 80);
		tecla(-1, 20);
		assertPos(z, 32, 96);
		tecla(-1, 1); // the patrol of that row arrives
		// The death puts the player at (32, 32), not at its start of (32, 256), and a single death
		// shows no interstitial.
		assertPos(z, 32, 32);
		assertEquals(1, game.muertes);
		assertEquals(0, ads.intersticiales);
	}

	@Test
	public void alMorirSeSueltaElDiamanteYSuCapaVuelveAVerse() {
		zombieActor z = alDiamanteDelNivel3();
		frames(1);
		// Holding the diamond hides layer3; a death drops it, shows the layer again and sets the
		// count back to 0.
		assertEquals(1, z.getDiamante());
		assertFalse(visible(game.level5.tiledMap, "layer3"));
		tecla(Keys.D, 163);
		tecla(-1, 1);
		assertPos(z, 32, 32);
		assertEquals(0, z.getDiamante());
		assertTrue(visible(game.level5.tiledMap, "layer3"));
	}

	@Test
	public void enEl32LaMuerteVuelveAl31YMuestraLaCapaDelDiamante() {
		alNivel32();
		tecla(Keys.W, 18);
		tecla(Keys.S, 18);
		assertFalse(visible(game.level32.tiledMap, "layer4"));
		tecla(Keys.D, 276);
		tecla(-1, 1);
		// A death in 3.2 switches back to level31 and shows layer4 of level32 again; the player
		// appears at (32, 256) one frame later.
		assertSame(game.level31, game.getScreen());
		assertTrue(visible(game.level32.tiledMap, "layer4"));
		assertEquals(1, game.muertes);
		frames(1);
		assertPos(jugador(game.level31.getStage()), 32, 256);
	}

	@Test
	public void cadaTerceraMuerteEntreNivelesMuestraUnIntersticial() {
		game.setScreen(game.pantalla);
		tecla(Keys.S, 80);
		// Twenty-one still frames after the walk down, one more than the patrol needs, end in the
		// first death.
		tecla(-1, 21);
		assertEquals(1, game.muertes);
		// in level 3 the player stands at the bottom row's wall, in the way of the column patrol
		game.setScreen(game.level5);
		tecla(Keys.D, 372);
		assertEquals(2, game.muertes);
		tecla(Keys.D, 19);
		assertEquals(0, ads.intersticiales);
		// The third death brings the first interstitial, and muertes starts again from 0.
		tecla(Keys.D, 1);
		assertEquals(1, ads.intersticiales);
		assertEquals(0, game.muertes);
	}

	@Test
	public void nivel1SeTerminaPorElHuecoDeLaDerecha() {
		game.setScreen(game.pantalla);
		// 384 frames of D take x from 32 to 800; progress 1 is saved only on the frame after.
		tecla(Keys.D, 384);
		assertEquals(0, game.loadGame());
		frames(1);
		assertEquals(1, game.loadGame());
		assertLevelSelect();
	}

	@Test
	public void nivel2SinElDiamanteElBordeDeAbajoEmpujaArriba() {
		game.setScreen(game.level2);
		zombieActor z = jugador(game.level2.getStage());
		tecla(Keys.S, 112);
		// 112 frames of S end at y 0; the next frame pushes the player up by 2, and the level
		// stays shown.
		assertPos(z, 384, 0);
		frames(1);
		assertPos(z, 384, 2);
		assertSame(game.level2, game.getScreen());
	}

	private void terminarNivel2() {
		game.setScreen(game.level2);
		tecla(Keys.D, 48);
		// Forty-eight frames of D reach the diamond, which hides layer3.
		assertFalse(visible(game.level2.tiledMap, "layer3"));
		tecla(Keys.A, 48);
		tecla(-1, 9);
		tecla(Keys.S, 112);
		frames(1);
		assertLevelSelect();
	}

	@Test
	public void nivel2ConElDiamanteGuardaElProgreso2SinBajarUnoMayor() {
		terminarNivel2();
		assertEquals(2, game.loadGame());
		// With 4 saved, finishing level 2 again leaves 4, so a smaller progress never lowers a
		// saved one.
		game.saveGame(4);
		terminarNivel2();
		assertEquals(4, game.loadGame());
	}

	@Test
	public void nivel3SinElDiamanteLaSalidaDevuelveAX704() {
		game.setScreen(game.level5);
		zombieActor z = jugador(game.level5.getStage());
		tecla(-1, 38);
		tecla(Keys.W, 112);
		tecla(-1, 114);
		tecla(Keys.D, 369);
		assertPos(z, 770, 256);
		frames(1);
		// Without the diamond, the exit at x 770 sends the player back to x 704 and saves nothing.
		assertPos(z, 704, 256);
		assertEquals(0, game.loadGame());
	}

	@Test
	public void nivel3LaPatrullaDeLaFilaDeAbajoNoLlegaAlPuntoDeSalida() {
		game.setScreen(game.level5);
		tecla(-1, 566); // a full round of the patrol that starts at (224, 32)
		assertEquals(0, game.muertes);
		assertPos(jugador(game.level5.getStage()), 32, 32);
	}

	@Test
	public void nivel3ConElDiamanteGuardaElProgreso3() {
		alDiamanteDelNivel3();
		tecla(-1, 106);
		tecla(Keys.D, 369);
		frames(1);
		assertLevelSelect();
		assertEquals(3, game.loadGame());
	}

	@Test
	public void nivel4PasaDel31Al32YConElDiamanteGuardaElProgreso4() {
		alNivel32();
		tecla(Keys.W, 18);
		tecla(Keys.S, 18);
		tecla(Keys.D, 64);
		tecla(Keys.S, 112);
		frames(1);
		assertLevelSelect();
		assertEquals(4, game.loadGame());
	}

	@Test
	public void nivel5SeTerminaPasandoX768() {
		game.setScreen(game.level4);
		tecla(-1, 72);
		// After 369 frames of D the player is past x 768; one more frame saves progress 5 and
		// shows level select.
		tecla(Keys.D, 369);
		frames(1);
		assertSame(game.level, game.getScreen());
		assertEquals(5, game.loadGame());
	}

	@Test
	public void nivel5CadaPatrullaMata() {
		game.setScreen(game.level4);
		zombieActor z = jugador(game.level4.getStage());
		// down the first column, into the row 64 patrol that starts at (384, 64)
		tecla(Keys.S, 164);
		tecla(-1, 1);
		// The death puts the player at (32, 416), the spawn point of this level.
		assertPos(z, 32, 416);
		assertEquals(1, game.muertes);
	}

	@Test
	public void elBotonVolverDeCadaNivelMuestraLaSeleccion() {
		Screen[] niveles = { game.pantalla, game.level2, game.level5, game.level31, game.level32, game.level4 };
		for (Screen nivel : niveles) {
			game.setScreen(nivel);
			frames(1);
			// (756, 12), in window pixels from the top, is where the back button sits on every
			// level, 3.2 included.
			tocar(756, 12);
			frames(1);
			soltar();
			assertSame(nivel.getClass().getSimpleName(), game.level, game.getScreen());
		}
	}
}
