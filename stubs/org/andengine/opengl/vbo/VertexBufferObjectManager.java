/* Stand-in for AndEngine (own code, not AndEngine's): no vertex buffers exist without OpenGL; shapes only carry it. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
