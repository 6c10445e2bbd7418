package com.telveRel.telveRel;

/**
 * Size of the world area a camera shows, in world units.
 */
public class VirtualViewport {

	/**
	 * Both sizes are fixed at construction, since nothing sets them later.
	 */
	private float ancho;
	private float alto;

	public VirtualViewport(float ancho, float alto) {
		this.ancho = ancho;
		this.alto = alto;
	}

	public float getWidth() {
		return ancho;
	}

	public float getHeight() {
		return alto;
	}
}
