package com.telveRel.telveRel;

/**
 * Picks, for a window size, a virtual viewport with the window's aspect ratio that shows at least
 * the minimum area and at most the maximum one. Where both can't hold, the minimum wins, so the
 * minimum area is always shown whole.
 */
public class MultipleVirtualViewportBuilder {

	private float minAncho, minAlto, maxAncho, maxAlto;

	public MultipleVirtualViewportBuilder(float minAncho, float minAlto, float maxAncho, float maxAlto) {
		this.minAncho = minAncho;
		this.minAlto = minAlto;
		this.maxAncho = maxAncho;
		this.maxAlto = maxAlto;
	}

	/**
	 * The window is shown at one world unit a pixel where the bounds allow; otherwise it is scaled
	 * to the nearest scale within them.
	 */
	public VirtualViewport getVirtualViewport(float ancho, float alto) {
		// pixels per world unit: at most this one keeps the minimum inside the window ...
		float escalaMax = Math.min(ancho / minAncho, alto / minAlto);
		// ... and at least this one keeps the view inside the maximum
		float escalaMin = Math.max(ancho / maxAncho, alto / maxAlto);
		// Clamps 1 between the two scales, with escalaMax applied last so the minimum wins. With
		// minimum 800x480 and maximum 454x900, an 800x480 window gives escalaMax 1 and escalaMin
		// 1.76, so escala is 1.
		float escala = Math.min(escalaMax, Math.max(escalaMin, 1f));
		return new VirtualViewport(ancho / escala, alto / escala);
	}
}
