/* Stand-in for AndEngine (own code, not AndEngine's): an off-screen texture; nothing renders into it without OpenGL. */
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class RenderTexture extends Texture {
	public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final PixelFormat pPixelFormat) {
		super(pTextureManager, pWidth, pHeight);
	}

	/**
	 * Here init, begin, end and bind do nothing, while AndEngine draws into this texture with
	 * OpenGL.
	 */
	public void init(final GLState pGLState) {
	}

	public void begin(final GLState pGLState, final boolean pFlipX, final boolean pFlipY, final Color pColor) {
	}

	public void end(final GLState pGLState) {
	}

	public void bind(final GLState pGLState, final int pGLActiveTexture) {
	}
}
