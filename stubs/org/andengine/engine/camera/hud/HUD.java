/* Stand-in for AndEngine (own code, not AndEngine's): a scene fixed to the camera; its coordinates are the camera's view. */
package org.andengine.engine.camera.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
	private Camera mCamera;

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
