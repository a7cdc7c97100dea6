/*
 * An animated button that can be linked to one HandLamp. getThisHandLamp returns null before
 * ConnectHandLampToThis is called and after ClearHandLamp; a new connection replaces the previous
 * one.
 */
package com.jalvovo.Customize.Light;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TakeHandLampButton extends AnimatedSprite {
	private HandLamp thisHandLamp;

	public TakeHandLampButton(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().vbom);
	}

	public void ConnectHandLampToThis(HandLamp hl) {
		thisHandLamp = hl;
	}

	public HandLamp getThisHandLamp() {
		return thisHandLamp;
	}
	
	public void ClearHandLamp(){
		thisHandLamp=null;
	}
}
