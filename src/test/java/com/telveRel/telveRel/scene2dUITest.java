/*
 * Checks that the button of scene2dUI reads "Hello World!" after a first draw and "Click" after
 * one touch and release.
 */
package com.telveRel.telveRel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class scene2dUITest extends juegoPrueba {

	@Test
	public void pulsarElBotonCambiaSuTextoAClick() {
		scene2dUI ui = new scene2dUI();
		ui.draw(null, 1);
		assertEquals("Hello World!", ui.boton.getText().toString());
		tocar(ui.boton);
		soltar();
		assertEquals("Click", ui.boton.getText().toString());
	}
}
