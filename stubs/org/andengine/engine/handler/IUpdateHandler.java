/* Stand-in for AndEngine (own code, not AndEngine's): an update handler the engine calls once a frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
