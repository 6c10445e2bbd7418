package com.telveRel.telveRel;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class playScreenTest extends juegoPrueba {

	@Test
	public void unToqueEnLaFranjaAbreLaSeleccionDeNiveles() {
		assertSame(game.play, game.getScreen());
		frames(5);
		// the band: x between 480 and 1280, y between 224 and 320, in window pixels from the top
		tocar(400, 270);
		frames(2);
		soltar();
		// y 200 is just outside the band. The screen stays.
		tocar(600, 200);
		frames(2);
		soltar();
		assertSame(game.play, game.getScreen());
		// Inside the band: level select opens.
		tocar(600, 270);
		frames(1);
		soltar();
		assertSame(game.level, game.getScreen());
		frames(2);
	}
}
