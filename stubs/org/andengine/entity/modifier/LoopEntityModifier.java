/* Stand-in for AndEngine (own code, not AndEngine's): repeats a modifier a number of times, or forever (-1). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	/**
	 * The loop listener argument is ignored in this stub, unlike AndEngine, which calls that
	 * listener when each loop starts and finishes.
	 */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount, final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		super(pListener);
		this.mLoopCount = pLoopCount;
		this.mModifier = pModifier;
	}

	@Override
	public float getDuration() {
		return this.mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : this.mLoopCount * this.mModifier.getDuration();
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0 && !this.mFinished) {
			final float used = this.mModifier.onUpdate(left, pItem);
			left -= used;
			if (this.mModifier.isFinished()) {
				this.mLoop++;
				if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
					this.mFinished = true;
				} else {
					this.mModifier.reset();
				}
			} else if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
		void onLoopStarted(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}
}
