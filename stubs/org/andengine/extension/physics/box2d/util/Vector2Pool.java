/* Stand-in for AndEngine's Box2D extension (own code, not AndEngine's): a pool of reusable Vector2s. */
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;

public final class Vector2Pool {
	private static final ArrayList<Vector2> FREE = new ArrayList<>();

	private Vector2Pool() {
	}

	/** A vector set to (0, 0): a recycled one when there is one, else a new one. */
	public static synchronized Vector2 obtain() {
		return FREE.isEmpty() ? new Vector2() : FREE.remove(FREE.size() - 1).setZero();
	}

	public static Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	/** Gives the vector back for a later obtain; it must not be used after this. */
	public static synchronized void recycle(final Vector2 pVector2) {
		FREE.add(pVector2);
	}
}
