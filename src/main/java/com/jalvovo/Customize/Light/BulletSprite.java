/*
 * An animated bullet sprite with no behaviour of its own. BulletPool creates it, shows and places
 * it, and recycles it.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * <p>Description: 子弹</p>
 */
public class BulletSprite extends AnimatedSprite {

	
	  public BulletSprite(float pX, float pY,ITiledTextureRegion pTiledTextureRegion) {
		    super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
		    
		  }
}
