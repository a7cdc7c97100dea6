/* Stand-in for AndEngine (own code, not AndEngine's): a texture; loading only marks it loaded, as there is no GPU. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
