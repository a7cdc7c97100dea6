/* Stand-in for AndEngine (own code, not AndEngine's). */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
