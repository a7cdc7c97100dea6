/* Stand-in for AndEngine (own code, not AndEngine's): the part of the scene in view; it can chase an entity and carry a HUD. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;
	private final float mCameraWidth, mCameraHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
		this.mCameraWidth = pWidth;
		this.mCameraHeight = pHeight;
	}

	public float getXMin() { return this.mXMin; }
	public float getXMax() { return this.mXMax; }
	public float getYMin() { return this.mYMin; }
	public float getYMax() { return this.mYMax; }
	public float getWidth() { return this.mXMax - this.mXMin; }
	public float getHeight() { return this.mYMax - this.mYMin; }
	/** The view's size in HUD units, whatever the zoom. */
	public float getCameraSceneWidth() { return this.mCameraWidth; }
	public float getCameraSceneHeight() { return this.mCameraHeight; }
	public float getCenterX() { return (this.mXMin + this.mXMax) * 0.5f; }
	public float getCenterY() { return (this.mYMin + this.mYMax) * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dx = pCenterX - this.getCenterX();
		final float dy = pCenterY - this.getCenterY();
		this.mXMin += dx;
		this.mXMax += dx;
		this.mYMin += dy;
		this.mYMax += dy;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	/** Updates the HUD, then centres on the chased entity. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}
}
