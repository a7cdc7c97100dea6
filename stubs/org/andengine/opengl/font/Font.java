/* Stand-in for AndEngine (own code, not AndEngine's): a font of a given size; text is measured, never drawn. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final float mSize;

	public Font(final ITexture pTexture, final float pSize) {
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	public void load() {
		this.mTexture.load();
	}

	public float getLineHeight() {
		return this.mSize;
	}

	/** An estimate: each character takes 0.6 of the font size. */
	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}
}
