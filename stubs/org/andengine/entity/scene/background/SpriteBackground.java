/* Stand-in for AndEngine (own code, not AndEngine's): a background showing one entity. */
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

public class SpriteBackground extends Background {
	private final IEntity mEntity;

	public SpriteBackground(final IEntity pEntity) {
		super(0, 0, 0);
		this.mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.onUpdate(pSecondsElapsed);
	}
}
