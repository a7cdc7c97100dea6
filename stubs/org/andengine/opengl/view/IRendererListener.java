/* Stand-in for AndEngine (own code, not AndEngine's): told about the render surface; nothing renders here. */
package org.andengine.opengl.view;

public interface IRendererListener {
}
