/*
 * Reuses sprites that all draw one texture, built on AndEngine's GenericPool. A new sprite is made
 * and attached to the scene only when the pool has no free item; recycled sprites stay attached
 * but are hidden, moved to (0, 700) and stop updating. ObtainSprite takes a sprite from the pool
 * and turns visibility and updates back on at the requested position.
 */
package com.jalvovo.TiledTest;

import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {

	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;

	public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent,BaseScene pScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene=pScene;
	}
	
	/**
	 * Same setup as the first constructor; the menu scene is stored in the BaseScene field.
	 */
	public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent,MainMenuScene MainMenuScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene=MainMenuScene;
	}

	// init a new sprite
	@Override
	protected Sprite onAllocatePoolItem() {
		// Attached right away, so every sprite the pool ever creates stays a child of the scene.
		final Sprite mBullet = new Sprite(0, 480, this.mTextureRegion,ResourceManager.getInstance().vbom);
		this.mScene.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);
		return mBullet;

	}

	/**
	 * obtain a exist sprite
	 * 
	 * @return
	 */
	@Override
	public synchronized Sprite obtainPoolItem() {
		final Sprite mBullet = super.obtainPoolItem();
		// Resets the sprite's state on every take, whether it was just created or reused.
		mBullet.reset();
		return mBullet;
	}
	
	/**
	 * 申请、创建一个存在的子弹
	 * @param px
	 * @param py
	 * @return
	 */
	public Sprite ObtainSprite(float px,float py) {
		
		final Sprite mBullet = obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);

		return mBullet;
	}

	// free a item
	@Override
	public synchronized void recyclePoolItem(final Sprite mBullet) {
		mBullet.setVisible(false);
		mBullet.setPosition(0, 700);

		// Stops updates while the sprite waits in the pool; ObtainSprite turns them back on.
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}
}
