/* Stand-in for AndEngine (own code, not AndEngine's): what a scene shows behind its children. */
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
