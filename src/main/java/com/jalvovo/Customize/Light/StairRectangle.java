/*
 * A rectangle that can keep a reference to one animated sprite for a stair. The reference is null
 * until setStairSprite is called.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;

public class StairRectangle extends Rectangle{

	private AnimatedSprite stairSprite;
	
	public StairRectangle(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, ResourceManager.getInstance().vbom);

	}
	
	public AnimatedSprite getStairSprite() {
		return stairSprite;
	}
	
	public void setStairSprite(AnimatedSprite stairSprite) {
		this.stairSprite = stairSprite;
	}
}
