/*
 * Pools BulletSprite objects on top of AndEngine's GenericPool. Each bullet is attached to the
 * scene once, when it is allocated. Obtaining a bullet resets it, and obtainBulletSprite then
 * shows it at a position. Recycling hides it, moves it far below the screen and stops its updates,
 * so it stays attached but idle.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.BaseScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends  GenericPool<BulletSprite>{

	private ITiledTextureRegion mTextureRegion;
	
	protected final BaseScene mpScene;
	public BulletPool(ITiledTextureRegion pTextureRegion, BaseScene pScene)
	{
		super();
		// Fails at construction, before any bullet could be built with a null region.
		if (pTextureRegion == null) 
		{
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
		this.mTextureRegion = pTextureRegion;
		
		this.mpScene = pScene;
		
	}
	
	@Override
	  public synchronized BulletSprite obtainPoolItem()
	  {
	    // The superclass calls onAllocatePoolItem when the pool is empty.
	    BulletSprite bullet = super.obtainPoolItem();
	    bullet.reset();
	    return bullet;
	  }

	  @Override
	  public synchronized void recyclePoolItem(BulletSprite bullet)
	  {
	    bullet.setVisible(false);
	    // Moved far off-screen as well as hidden.
	    bullet.setPosition(0.0F, -10000.0F);
	    bullet.setIgnoreUpdate(true);
	    super.recyclePoolItem(bullet);
	  }


	@Override
	protected BulletSprite onAllocatePoolItem() {
		
		// The start position is temporary; obtainBulletSprite sets the real one.
		BulletSprite bullet = new BulletSprite(0.0F, 480.0F, this.mTextureRegion);
		bullet.setCullingEnabled(true);
		bullet.setZIndex(1);
		mpScene.attachChild(bullet);
		// Sorting applies the z-index of 1. This runs only when a bullet is allocated, not when
		// one is reused.
		mpScene.sortChildren(); 
	    
		return bullet;
	}

	/**
	   * 获得一个子弹
	   */
	  public BulletSprite obtainBulletSprite(float pX, float pY)
	  {
	    BulletSprite bs = obtainPoolItem();
	    
	    // Undoes the hiding and update stop that recyclePoolItem applied.
	    bs.setIgnoreUpdate(false);
	    bs.setVisible(true);
	    
	    bs.setPosition(pX, pY);
	    
	    return bs;
	  }
	
	
}
