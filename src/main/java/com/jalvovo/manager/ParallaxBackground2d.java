/*
 * Layers are registered with attachParallaxEntity, and setParallaxValue moves every registered
 * layer at once. Each layer is placed at an absolute offset from where its entity stood when it
 * was wrapped, so place the entity before wrapping it.
 */
package com.jalvovo.manager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * A colour background with layers that shift with the parallax value: each layer moves by the
 * value times its own factor on each axis, wrapping around its size on a repeating axis.
 */
public class ParallaxBackground2d extends Background {

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public void setParallaxValue(float pParallaxValueX, float pParallaxValueY) {
		for (ParallaxBackground2dEntity entity : mParallaxEntities) {
			entity.shift(pParallaxValueX, pParallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {

		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final IEntity mEntity;
		private final boolean mRepeatX;
		private final boolean mRepeatY;
		private final float mBaseX;
		private final float mBaseY;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity,
				boolean pRepeatX, boolean pRepeatY) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			// This is the zero point: shift sets the position from it instead of adding to the
			// current one, so repeating the same value leaves the entity where it is.
			mBaseX = pEntity.getX();
			mBaseY = pEntity.getY();
		}

		private void shift(float pParallaxValueX, float pParallaxValueY) {
			float offsetX = pParallaxValueX * mParallaxFactorX;
			float offsetY = pParallaxValueY * mParallaxFactorY;
			if (mRepeatX) {
				// Java's float remainder keeps the dividend's sign, so the offset stays within one
				// width either way: value -250 with factor 0.5 and width 100 gives -125, then -25.
				offsetX %= mEntity.getWidth();
			}
			if (mRepeatY) {
				offsetY %= mEntity.getHeight();
			}
			mEntity.setPosition(mBaseX + offsetX, mBaseY + offsetY);
		}
	}
}
