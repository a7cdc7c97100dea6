/*
 * Animated sprite carrying game state that the pools and game logic read: an integer type, a cut
 * flag, a public collision flag, and a counter that only goes up by one or back to zero. The
 * inherited reset() cannot clear these fields, so the pools clear the flags themselves, while the
 * type and the counter carry over when a sprite is reused.
 */
package com.cynomex.doghome;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NinjaSprite extends AnimatedSprite{
	public NinjaSprite(float x, float y,
			ITiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);

	}
	
	public boolean iscolliesone=false;

	private int type;

	private boolean iscuted=false;
	
	public int getHoleclean() {
		return holeclean;
	}

	public void addHoleclean() {
		this.holeclean = holeclean+1;
	}
	
	public void cleanHoleClean(){
		holeclean = 0;
	}

	private int holeclean=0;

	public void setType(int t)
	{
		type=t;
	}

	public void markCut()
	{
		iscuted=true;
	}

	public void clearCut()
	{
		iscuted=false;
	}
	
	public int getType(){
		return type;
	}
	
	public boolean getCut(){
		return iscuted;
	}

	public boolean isIscolliesone() {
		return iscolliesone;
	}
	
	public void clearIscolliesone(){
		this.iscolliesone = false;
	}

	public void setIscolliesone(boolean iscolliesone) {
		this.iscolliesone = iscolliesone;
	}

}
