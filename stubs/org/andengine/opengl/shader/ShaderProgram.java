/* Stand-in for AndEngine (own code, not AndEngine's): keeps its shader sources; nothing is compiled or bound without OpenGL. */
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
	protected final String mVertexShaderSource;
	protected final String mFragmentShaderSource;
	protected int mProgramID = -1;

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
		this.mVertexShaderSource = pVertexShaderSource;
		this.mFragmentShaderSource = pFragmentShaderSource;
	}

	/**
	 * In this stub, link, bind and unbind do nothing and getUniformLocation always gives -1, while
	 * AndEngine does each of these through OpenGL.
	 */
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
	}

	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
	}

	public void unbind(final GLState pGLState) throws ShaderProgramException {
	}

	public int getUniformLocation(final String pUniformName) {
		return -1;
	}
}
