/* Stand-in for AndEngine (own code, not AndEngine's): textures are made with it; without a GPU it holds nothing. */
package org.andengine.opengl.texture;

public class TextureManager {
}
