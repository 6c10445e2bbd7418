package com.telveRel.telveRel;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Orthographic camera, y up with the origin at the bottom left, whose viewport size is taken from
 * its virtual viewport.
 */
public class OrthographicCameraWithVirtualViewport extends OrthographicCamera {

	private VirtualViewport virtualViewport;

	public OrthographicCameraWithVirtualViewport(VirtualViewport virtualViewport) {
		// The viewport must be set before updateViewport reads its size.
		setVirtualViewport(virtualViewport);
		updateViewport();
	}

	/**
	 * This alone leaves the camera unchanged until updateViewport is called.
	 */
	public void setVirtualViewport(VirtualViewport virtualViewport) {
		this.virtualViewport = virtualViewport;
	}

	public void updateViewport() {
		// false keeps y up. setToOrtho also centres the camera on the viewport and updates it.
		setToOrtho(false, virtualViewport.getWidth(), virtualViewport.getHeight());
	}
}
