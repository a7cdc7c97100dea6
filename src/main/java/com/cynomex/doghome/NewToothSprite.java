/*
 * A Sprite that also carries a dead flag and a tooth number, both public and exposed by getters
 * and setters; nothing here changes them, so they stay false and 0 until a caller sets them.
 */
package com.cynomex.doghome;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NewToothSprite extends Sprite{
	
    public boolean deadkey=false;
    public int toothnumber=0;
	
	public NewToothSprite(float pX, float pY,
			ITextureRegion pITextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pITextureRegion, pVertexBufferObjectManager);				
	}

	public int getToothnumber() {
		return toothnumber;
	}

	public void setToothnumber(int toothnumber) {
		this.toothnumber = toothnumber;
	}

	public boolean isDeadkey() {
		return deadkey;
	}

	public void setDeadkey(boolean deadkey) {
		this.deadkey = deadkey;
	}

}
