/* Stand-in for AndEngine (own code, not AndEngine's): called when a TimerHandler's time has passed. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
