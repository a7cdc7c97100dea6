/* Stand-in for AndEngine (own code, not AndEngine's): an entity with an outline that can collide and be touched. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	boolean collidesWith(IShape pOtherShape);

	/** The four corners in scene coordinates, counter-clockwise from the lower left. */
	float[] getSceneVertices();
}
