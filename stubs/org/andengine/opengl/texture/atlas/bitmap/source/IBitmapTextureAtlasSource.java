/* Stand-in for AndEngine (own code, not AndEngine's): an image placed in a bitmap atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
