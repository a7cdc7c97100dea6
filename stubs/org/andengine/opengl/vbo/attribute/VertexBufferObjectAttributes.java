/* Stand-in for AndEngine (own code, not AndEngine's): no OpenGL here. */
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
