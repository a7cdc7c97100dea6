/*
 * Pools plain sprites from one non-tiled texture region. When the pool has none spare, it creates
 * a sprite at (0, 0), enables culling and attaches it to the scene. obtainShellSprite resets the
 * sprite and makes it visible, updating and placed at the given point. recyclePoolItem hides it,
 * parks it at (-50, -50) and stops its updates without detaching it.
 */
package com.cynomex.doghome;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ShellPool extends GenericPool<Sprite>{

    private ITextureRegion mTextureRegion;
	protected final BaseScene mpScene;

	/**
	 * A null region is rejected at once because every allocation builds from it; a null scene
	 * fails only at the first allocation, in attachChild.
	 */
	public ShellPool(ITextureRegion pTextureRegion,BaseScene pScene) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");

		this.mTextureRegion = pTextureRegion;
		this.mpScene = pScene;
	}

	@Override
	public synchronized Sprite obtainPoolItem() {
		Sprite bullet = super.obtainPoolItem();
		bullet.reset(); // Default bullet values
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite bullet) // Recycle
	{
		bullet.setVisible(false); // Sets it invisible
		bullet.setPosition(-50, -50); // Move it off-screen so it cannot collide with
										// another enemy
		bullet.setIgnoreUpdate(true); // This stops the method onManagedUpdate()
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		Sprite bullet = new Sprite(0, 0, mTextureRegion, ResourceManager
				.getInstance().engine.getVertexBufferObjectManager());
		bullet.setCullingEnabled(true);

		mpScene.attachChild(bullet);
		return bullet;
	}

	public Sprite obtainShellSprite(float pX, float pY) {
		Sprite bs = this.obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}

}
