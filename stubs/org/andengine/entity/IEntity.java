/* Stand-in for AndEngine (own code, not AndEngine's): a node of the scene tree. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	float getAlpha();

	void setAlpha(float pAlpha);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getZIndex();

	void setZIndex(int pZIndex);

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean hasParent();

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	/** Maps a point of this entity (origin at its lower left corner) into its parent. */
	float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY);

	/** Maps a point of the parent into this entity; NaN where a scale of 0 leaves no inverse. */
	float[] convertParentCoordinatesToLocalCoordinates(float pX, float pY);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	float[] getSceneCenterCoordinates();
}
