/* Stand-in for AndEngine (own code, not AndEngine's): particles start at this point. */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private float mCenterX, mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() { return this.mCenterX; }
	public float getCenterY() { return this.mCenterY; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
