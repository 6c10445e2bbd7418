package com.telveRel.telveRel;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input.Keys;
import java.lang.reflect.Field;
import org.junit.Test;

public class zombieAnimationTest extends juegoPrueba {

	private int campo(zombieAnimation pantalla, String nombre) throws Exception {
		// Reads private int fields by name. Renaming one makes this throw NoSuchFieldException.
		Field f = zombieAnimation.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return f.getInt(pantalla);
	}

	@Test
	public void unPasoVaUnaCasillaLibreYUnaRocaLoPara() throws Exception {
		zombieAnimation pantalla = new zombieAnimation(game);
		game.setScreen(pantalla);
		frames(1); // it starts facing up, and takes that step
		assertEquals(32, campo(pantalla, "x"));
		// One step is one 32-pixel cell.
		assertEquals(64, campo(pantalla, "y"));
		tecla(Keys.D, 1); // the rock at column 2, row 2
		assertEquals(32, campo(pantalla, "x"));
		tecla(Keys.S, 1);
		assertEquals(32, campo(pantalla, "y"));
		tecla(Keys.D, 1);
		assertEquals(64, campo(pantalla, "x"));
		// Window pixels, y from the top.
		tocar(430, 430); // the right arrow's area
		frames(1);
		soltar();
		assertEquals(96, campo(pantalla, "x"));
	}

	@Test
	public void elViewportVirtualGuardaLaProporcionDeLaVentanaDentroDeSusLimites() {
		// The maximum width, 454, is below the minimum's 800, so the minimum always wins. At
		// 400x240, escalaMax 0.5 beats escalaMin 0.88, giving 800x480.
		MultipleVirtualViewportBuilder juego = new MultipleVirtualViewportBuilder(800, 480, 454, 900);
		assertViewport(800, 480, juego.getVirtualViewport(800, 480));
		// wider window: the minimum height, the window's ratio
		assertViewport(1000, 480, juego.getVirtualViewport(1000, 480));
		// smaller or larger window of the same ratio: the minimum, scaled
		assertViewport(800, 480, juego.getVirtualViewport(400, 240));
		assertViewport(800, 480, juego.getVirtualViewport(1600, 960));
		// where the maximum can hold too, a large window is kept within it
		MultipleVirtualViewportBuilder holgado = new MultipleVirtualViewportBuilder(800, 480, 1200, 900);
		// escalaMax 2, escalaMin 1.33, so escala 1.33 gives 1200x720.
		assertViewport(1200, 720, holgado.getVirtualViewport(1600, 960));
		// Here 1 fits between 0.83 and 1.25, so the window shows at one unit a pixel.
		assertViewport(1000, 600, holgado.getVirtualViewport(1000, 600));
	}

	private void assertViewport(float ancho, float alto, VirtualViewport viewport) {
		// A tolerance of 0.01, since the sizes come from float division.
		assertEquals(ancho, viewport.getWidth(), 0.01f);
		assertEquals(alto, viewport.getHeight(), 0.01f);
	}
}
