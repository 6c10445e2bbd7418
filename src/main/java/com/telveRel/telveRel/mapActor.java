package com.telveRel.telveRel;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a fixed 25x15 tile maze of 32-pixel cells; every cell gets the ground texture and each '1'
 * gets a rock on top.
 */
public class mapActor extends Actor{
	
	/**
	 * Row 0 is drawn at y=0, the bottom of the screen, so the top string appears as the lowest
	 * row. Every string must have 25 characters and there must be 15 rows to match the loop
	 * bounds.
	 */
	private String[] mapa =
            {
			"1111111111111111111111111",
			"1010100111111111111111111",
			"1010100100000000000000011",
			"1010100101110111111111111",
			"1010100101010101111111001",
			"1010111101010101000001001", 
			"1000000001010101011011001",

			"1010111111010101011011001", 
			"1010100000010111011011001",
			"1010100000010000011011101", 
			"1010100000011111111011100",
			"1010100000000000001011101",
			"1010100111111111111011101",
			"1010100101111111111000001",
			"1111111111111111111111111" };
	
	/**
	 * Textures load when the actor is constructed; dispose() must be called to release them.
	 */
	private Texture cementerio = new Texture("cementerio.png");
	private Texture roca = new Texture("roca.png");
	
	public void draw(Batch batch, float alpha){
		
		
		for(int i = 0; i < 15; i++){   //filas
			for(int j = 0; j < 25; j++){   //columnas

				// Cell (i=2, j=3) is drawn at x=96, y=64.
				batch.draw(cementerio, j*32, i*32, 32, 32);  //dibuja texturas de todo el array y multiplicando hace espacio
				
				//al ser verdadero dibuja una textura por encima
				switch(mapa[i].charAt(j)){    //encima de la textura de fondo se pone esta textura
				
				case '1':  //dibuja en el caracter 1 con dimensiones siguientes
				batch.draw(roca, j*32, i*32, 32,32);
					break;
				}
			}
		}
		
	}
	
	
	public void act(float delta){}
	
	public void dispose(){
		cementerio.dispose();
		roca.dispose();
	}

	/**
	 * Returns the internal array itself, so changing it changes what draw() renders.
	 */
	public String[] getMapa() {
		return mapa;
	}
	
}
