/* Stand-in for AndEngine (own code, not AndEngine's): a plain colour background; nothing is drawn. */
package org.andengine.entity.scene.background;

public class Background implements IBackground {
	protected float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
