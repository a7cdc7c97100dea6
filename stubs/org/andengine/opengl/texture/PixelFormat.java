/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.opengl.texture;

public enum PixelFormat {
	RGBA_8888
}
