/* Stand-in for AndEngine (own code, not AndEngine's): size and loaded state of a texture. */
package org.andengine.opengl.texture;

public class Texture implements ITexture {
	private final int mWidth, mHeight;
	private boolean mLoadedToHardware;

	public Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override public int getWidth() { return this.mWidth; }
	@Override public int getHeight() { return this.mHeight; }
	@Override public boolean isLoadedToHardware() { return this.mLoadedToHardware; }

	@Override
	public void load() {
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mLoadedToHardware = false;
	}
}
