/* Stand-in for AndEngine (own code, not AndEngine's): no OpenGL here; drawing code that receives it never runs. */
package org.andengine.opengl.util;

public class GLState {
	private final float[] mModelViewProjectionGLMatrix = new float[16];

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public float[] getModelViewProjectionGLMatrix() {
		return this.mModelViewProjectionGLMatrix;
	}
}
