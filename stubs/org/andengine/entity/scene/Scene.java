/*
 * Stand-in for AndEngine (own code, not AndEngine's): the root of an entity tree. A touch goes to
 * the touch areas under it (in registration order, or front to back), then to the area listener,
 * then to the scene listener. With binding on action down, the area that took the down gets the
 * rest of the gesture.
 */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mFrontToBack, mTouchAreaBindingOnActionDown;
	/**
	 * Null until set, so nothing behind the scene is updated; AndEngine's Scene starts with a
	 * black Background.
	 */
	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * There is no way back to the default order here, unlike AndEngine, which also has
	 * setOnAreaTouchTraversalBackToFront.
	 */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDown = pEnabled;
	}

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mBackground != null && this.mBackgroundEnabled) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointer = pSceneTouchEvent.getPointerID();
		final ITouchArea bound = this.mBoundTouchAreas.get(pointer);
		if (!pSceneTouchEvent.isActionDown() && bound != null) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				this.mBoundTouchAreas.remove(pointer);
			}
			if (this.offer(bound, pSceneTouchEvent)) {
				return true;
			}
		} else {
			final ArrayList<ITouchArea> areas = new ArrayList<>(this.mTouchAreas);
			for (int i = 0; i < areas.size(); i++) {
				final ITouchArea area = areas.get(this.mFrontToBack ? areas.size() - 1 - i : i);
				if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.offer(area, pSceneTouchEvent)) {
					if (this.mTouchAreaBindingOnActionDown && pSceneTouchEvent.isActionDown()) {
						this.mBoundTouchAreas.put(pointer, area);
					}
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean offer(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return this.mOnAreaTouchListener != null && this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}
}
