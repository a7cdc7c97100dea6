/* Stand-in for AndEngine (own code, not AndEngine's): a camera whose view shrinks as the zoom factor grows. */
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	private float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	@Override public float getXMin() { return this.getCenterX() - super.getWidth() * 0.5f / this.mZoomFactor; }
	@Override public float getXMax() { return this.getCenterX() + super.getWidth() * 0.5f / this.mZoomFactor; }
	@Override public float getYMin() { return this.getCenterY() - super.getHeight() * 0.5f / this.mZoomFactor; }
	@Override public float getYMax() { return this.getCenterY() + super.getHeight() * 0.5f / this.mZoomFactor; }
	@Override public float getWidth() { return super.getWidth() / this.mZoomFactor; }
	@Override public float getHeight() { return super.getHeight() / this.mZoomFactor; }
}
