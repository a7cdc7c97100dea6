/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
	public ShaderProgramException(final String pMessage) {
		super(pMessage);
	}
}
