/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
	public ShaderProgramLinkException(final String pMessage) {
		super(pMessage);
	}
}
