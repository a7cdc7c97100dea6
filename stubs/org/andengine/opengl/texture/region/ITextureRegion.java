/* Stand-in for AndEngine (own code, not AndEngine's): a part of a texture, with the size of its image. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();
}
