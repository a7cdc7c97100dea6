/*
 * Stand-in for AndEngine (own code, not AndEngine's): a rectangular shape. Collisions compare the
 * two outlines in scene coordinates, after every parent's position, scale and rotation.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape {
	protected final VertexBufferObjectManager mVertexBufferObjectManager;
	protected int mBlendFunctionSource, mBlendFunctionDestination;
	protected ShaderProgram mShaderProgram;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	/**
	 * The blend function and shader are only stored, since this stub draws nothing; AndEngine uses
	 * them when it draws the shape.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public void setShaderProgram(final ShaderProgram pShaderProgram) {
		this.mShaderProgram = pShaderProgram;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public float[] getSceneVertices() {
		final float[] vertices = new float[8];
		final float[][] corners = { { 0, 0 }, { this.mWidth, 0 }, { this.mWidth, this.mHeight }, { 0, this.mHeight } };
		for (int i = 0; i < 4; i++) {
			final float[] point = this.convertLocalCoordinatesToSceneCoordinates(corners[i][0], corners[i][1]);
			vertices[2 * i] = point[0];
			vertices[2 * i + 1] = point[1];
		}
		return vertices;
	}

	/** Separating axes: the outlines overlap unless an edge normal of either one parts them. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] a = this.getSceneVertices();
		final float[] b = pOtherShape.getSceneVertices();
		return !separated(a, a, b) && !separated(b, a, b);
	}

	private static boolean separated(final float[] pAxesFrom, final float[] pA, final float[] pB) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float nx = pAxesFrom[2 * j + 1] - pAxesFrom[2 * i + 1];
			final float ny = pAxesFrom[2 * i] - pAxesFrom[2 * j];
			if (nx == 0 && ny == 0) {
				continue;
			}
			float minA = Float.POSITIVE_INFINITY, maxA = Float.NEGATIVE_INFINITY;
			float minB = Float.POSITIVE_INFINITY, maxB = Float.NEGATIVE_INFINITY;
			for (int k = 0; k < 4; k++) {
				final float pa = pA[2 * k] * nx + pA[2 * k + 1] * ny;
				final float pb = pB[2 * k] * nx + pB[2 * k + 1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
