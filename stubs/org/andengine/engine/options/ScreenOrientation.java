/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
