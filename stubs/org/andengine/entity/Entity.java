/*
 * Stand-in for AndEngine (own code, not AndEngine's). Anchor-centre coordinates: y grows upward,
 * x/y place the entity's centre (its offset centre) in the parent, whose origin is its lower left
 * corner. Scale and rotation turn about their own relative centres. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1, mRotation;
	protected float mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	protected float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected float mOffsetCenterX = 0.5f, mOffsetCenterY = 0.5f;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled, mDisposed;
	protected int mZIndex;
	protected IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override public float getX() { return this.mX; }
	@Override public float getY() { return this.mY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public float getWidth() { return this.mWidth; }
	@Override public float getHeight() { return this.mHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override public float getScaleX() { return this.mScaleX; }
	@Override public float getScaleY() { return this.mScaleY; }
	public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }

	@Override
	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override public float getRotation() { return this.mRotation; }
	@Override public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setOffsetCenter(final float pOffsetCenterX, final float pOffsetCenterY) {
		this.mOffsetCenterX = pOffsetCenterX;
		this.mOffsetCenterY = pOffsetCenterY;
	}

	@Override public float getAlpha() { return this.mAlpha; }
	@Override public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	@Override public boolean isVisible() { return this.mVisible; }
	@Override public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }
	public void setCullingEnabled(final boolean pCullingEnabled) { this.mCullingEnabled = pCullingEnabled; }
	public boolean isDisposed() { return this.mDisposed; }

	/**
	 * A second call only sets the flag again in this stub; AndEngine's Entity throws an
	 * AlreadyDisposedException.
	 */
	public void dispose() {
		this.mDisposed = true;
	}

	@Override public int getZIndex() { return this.mZIndex; }
	@Override public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }

	// Tree

	@Override public IEntity getParent() { return this.mParent; }
	@Override public void setParent(final IEntity pParent) { this.mParent = pParent; }
	@Override public boolean hasParent() { return this.mParent != null; }

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("The entity already has a parent");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = this.mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/** Orders the children by z-index; equal ones keep their order. */
	public void sortChildren() {
		this.mChildren.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	// Updates

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers first (finished ones are dropped), then update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : this.mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Back to a plain state: shown, updated, unscaled, unturned, opaque white; modifiers restart. */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mScaleX = this.mScaleY = 1;
		this.mRotation = 0;
		this.mRed = this.mGreen = this.mBlue = this.mAlpha = 1;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
		for (final IEntity child : this.mChildren) {
			child.reset();
		}
	}

	// Drawing (nothing is drawn by this stand-in)

	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void draw(final GLState pGLState, final Camera pCamera) {
	}

	// Coordinates

	@Override
	public float[] convertLocalCoordinatesToParentCoordinates(final float pX, final float pY) {
		final float w = this.mWidth, h = this.mHeight;
		float x = (pX - this.mScaleCenterX * w) * this.mScaleX + this.mScaleCenterX * w;
		float y = (pY - this.mScaleCenterY * h) * this.mScaleY + this.mScaleCenterY * h;
		if (this.mRotation != 0) {
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float rx = x - this.mRotationCenterX * w, ry = y - this.mRotationCenterY * h;
			// Positive rotation turns clockwise on screen, with y upward.
			x = rx * cos + ry * sin + this.mRotationCenterX * w;
			y = -rx * sin + ry * cos + this.mRotationCenterY * h;
		}
		return new float[] { x + this.mX - this.mOffsetCenterX * w, y + this.mY - this.mOffsetCenterY * h };
	}

	@Override
	public float[] convertParentCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float w = this.mWidth, h = this.mHeight;
		float x = pX - this.mX + this.mOffsetCenterX * w;
		float y = pY - this.mY + this.mOffsetCenterY * h;
		if (this.mRotation != 0) {
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float rx = x - this.mRotationCenterX * w, ry = y - this.mRotationCenterY * h;
			x = rx * cos - ry * sin + this.mRotationCenterX * w;
			y = rx * sin + ry * cos + this.mRotationCenterY * h;
		}
		final float nan = Float.NaN;
		return new float[] {
				this.mScaleX == 0 ? nan : (x - this.mScaleCenterX * w) / this.mScaleX + this.mScaleCenterX * w,
				this.mScaleY == 0 ? nan : (y - this.mScaleCenterY * h) / this.mScaleY + this.mScaleCenterY * h };
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		float[] point = { pX, pY };
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			point = entity.convertLocalCoordinatesToParentCoordinates(point[0], point[1]);
		}
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return this.convertParentCoordinatesToLocalCoordinates(point[0], point[1]);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}
}
