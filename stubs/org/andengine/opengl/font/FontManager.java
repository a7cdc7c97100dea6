/* Stand-in for AndEngine (own code, not AndEngine's): fonts are made with it; it holds nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
