/* Stand-in for AndEngine (own code, not AndEngine's): start/finish bookkeeping and listeners. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<>();
	protected boolean mFinished;
	private boolean mStarted;

	protected EntityModifier(final IEntityModifierListener pListener) {
		if (pListener != null) {
			this.mListeners.add(pListener);
		}
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mListeners.add(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStarted(pItem);
			for (final IModifierListener<IEntity> listener : new ArrayList<>(this.mListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
		final float used = this.onStep(pSecondsElapsed, pItem);
		if (this.mFinished) {
			for (final IModifierListener<IEntity> listener : new ArrayList<>(this.mListeners)) {
				listener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
	}

	protected void onStarted(final IEntity pItem) {
	}

	/** Advances the modifier, sets mFinished when done, and returns the seconds used. */
	protected abstract float onStep(float pSecondsElapsed, IEntity pItem);
}
