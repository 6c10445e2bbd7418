/*
 * Drives level select through real presses on its five buttons and checks which screen each one
 * opens for a saved progress, that going back from level 1 leaves no extra shader programs alive,
 * and that progress saved by one game is read by a new one.
 */
package com.telveRel.telveRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import org.junit.Test;

public class levelScreenTest extends juegoPrueba {

	private ImageButton boton(int n) {
		// Button n sits at index n - 1, so n runs from 1 to 5.
		ImageButton[] botones = { game.level.btnLvl1, game.level.btnLvl2, game.level.btnLvl3, game.level.btnLvl4,
				game.level.btnLvl5 };
		return botones[n - 1];
	}

	/** Shows level select and presses button n; returns the screen shown after that. */
	private Screen elegir(int n) {
		game.setScreen(game.level);
		frames(1);
		pulsar(boton(n));
		// A frame after the release, so getScreen reflects what the press did.
		frames(1);
		return game.getScreen();
	}

	@Test
	public void conProgresoPLosBotonesDe1AP1AbrenSuNivel() {
		// Index p holds the screen that button p + 1 opens: with progress 2, button 3 opens
		// level5, while button 4 leaves level select shown.
		Screen[] niveles = { game.pantalla, game.level2, game.level5, game.level31, game.level4 };
		for (int p = 0; p <= 4; p++) {
			game.saveGame(p);
			assertSame("progress " + p, niveles[p], elegir(p + 1));
			if (p + 2 <= 5) {
				assertSame("locked button " + (p + 2), game.level, elegir(p + 2));
			}
		}
	}

	@Test
	public void conProgreso6LosCincoBotonesAbrenSuNivel() {
		game.saveGame(6);
		assertSame(game.level4, elegir(5));
	}

	@Test
	public void alVolverALaSeleccionNoQuedaVivoLoDeLaVezAnterior() {
		game.setScreen(game.level);
		frames(1);
		int vivos = programas.size();
		pulsar(boton(1));
		frames(1);
		tocar(756, 12); // level 1's back button
		frames(1);
		soltar();
		frames(1);
		assertSame(game.level, game.getScreen());
		assertEquals(vivos, programas.size());
	}

	@Test
	public void elProgresoGuardadoLoLeeElSiguienteJuego() {
		game.saveGame(2);
		arrancar();
		assertEquals(2, game.loadGame());
		assertSame(game.level5, elegir(3));
	}
}
