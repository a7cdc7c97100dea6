/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): an <object> in map pixels, top-left corner, y downward, rounded to whole pixels. */
package org.andengine.extension.tmx;

public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final TMXProperties<TMXObjectProperty> mTMXObjectProperties;

	TMXObject(final int pX, final int pY, final int pWidth, final int pHeight, final TMXProperties<TMXObjectProperty> pTMXObjectProperties) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTMXObjectProperties = pTMXObjectProperties;
	}

	public int getX() { return this.mX; }
	public int getY() { return this.mY; }
	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }

	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
