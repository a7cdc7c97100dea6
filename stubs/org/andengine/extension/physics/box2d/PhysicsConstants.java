/* Stand-in for AndEngine's Box2D extension (own code, not AndEngine's): the pixels-to-metres scale. */
package org.andengine.extension.physics.box2d;

public final class PhysicsConstants {
	/** 32 pixels make one Box2D metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private PhysicsConstants() {
	}
}
