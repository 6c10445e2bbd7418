/*
 * Draws a mapActor onto a mocked Batch, records where each texture lands, and checks that one
 * texture covers all 25 by 15 cells while the other lands exactly on the cells whose map character
 * is '1'.
 */
package com.telveRel.telveRel;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class mapActorTest extends juegoPrueba {

	@Test
	public void lasRocasDibujadasSonLosUnosDelMapa() {
		mapActor mapa = new mapActor();
		Map<Texture, List<String>> dibujos = new HashMap<>();
		Batch batch = mock(Batch.class);
		// Each draw is grouped by its texture and kept as "x,y" cut to ints.
		doAnswer(i -> dibujos.computeIfAbsent(i.getArgument(0), t -> new ArrayList<>())
				.add((int) (float) i.getArgument(1) + "," + (int) (float) i.getArgument(2)))
				.when(batch).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		mapa.draw(batch, 1);

		Set<String> unos = new HashSet<>();
		for (int i = 0; i < 15; i++) {
			for (int j = 0; j < 25; j++) {
				// Row i, column j is expected at (j * 32, i * 32), so row 0 is drawn at y 0, in
				// 32-pixel cells.
				if (mapa.getMapa()[i].charAt(j) == '1') unos.add(j * 32 + "," + i * 32);
			}
		}
		assertEquals(2, dibujos.size());
		for (List<String> celdas : dibujos.values()) {
			if (celdas.size() == 25 * 15) continue; // the ground, under every cell
			assertEquals(unos.size(), celdas.size());
			assertEquals(unos, new HashSet<>(celdas));
		}
	}
}
