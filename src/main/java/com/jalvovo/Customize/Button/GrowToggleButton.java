package com.jalvovo.Customize.Button;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A two-tile toggle: tile 0 shows the on state, tile 1 the off state. A press grows it; a
 * release shrinks it back, calls onClick and then shows what checkState reports.
 */
public abstract class GrowToggleButton extends TiledSprite {

	private static final float GROWN_SCALE = 1.1f;

	public GrowToggleButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pIsOn) {
		super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
		showState(pIsOn);
	}

	public abstract void onClick();

	public abstract boolean checkState();

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setScale(GROWN_SCALE);
		}
		if (pSceneTouchEvent.isActionUp()) {
			setScale(1.0f);
			onClick();
			showState(checkState());
		}
		return true;
	}

	private void showState(boolean pIsOn) {
		setCurrentTileIndex(pIsOn ? 0 : 1);
	}
}
