/* Stand-in for AndEngine (own code, not AndEngine's): texture filtering choices; without OpenGL they change nothing. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
