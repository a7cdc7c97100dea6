/* Stand-in for AndEngine (own code, not AndEngine's): a tiled sprite that steps through its tiles over time. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTile;
	private int mFrame;
	private boolean mLoop;
	private float mFrameSeconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in turn, each for the given milliseconds. */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] durations = new long[this.getTileCount()];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, durations.length - 1, pLoop);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex, each for its own milliseconds. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("One duration per frame is needed");
		}
		this.mFrameDurations = pFrameDurations;
		this.mFirstTile = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mFrame = 0;
		this.mFrameSeconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mFrameSeconds += pSecondsElapsed;
			while (this.mAnimationRunning && this.mFrameSeconds >= this.mFrameDurations[this.mFrame] / 1000f) {
				this.mFrameSeconds -= this.mFrameDurations[this.mFrame] / 1000f;
				if (this.mFrame + 1 < this.mFrameDurations.length) {
					this.mFrame++;
				} else if (this.mLoop) {
					this.mFrame = 0;
				} else {
					this.mAnimationRunning = false;
					break;
				}
				this.setCurrentTileIndex(this.mFirstTile + this.mFrame);
			}
		}
	}
}
