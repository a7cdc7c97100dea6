/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
