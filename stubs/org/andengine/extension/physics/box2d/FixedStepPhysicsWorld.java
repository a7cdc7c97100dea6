/*
 * Stand-in for AndEngine's Box2D extension (own code, not AndEngine's): a physics world that steps
 * in fixed steps of 1/stepsPerSecond, as many as the elapsed time allows, at most 10 an update.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int STEPS_PER_UPDATE_MAX = 10;

	private final float mStepSeconds;
	private float mSecondsAccumulated;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepSeconds = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsAccumulated += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsAccumulated >= this.mStepSeconds && steps < STEPS_PER_UPDATE_MAX) {
			this.mWorld.step(this.mStepSeconds, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsAccumulated -= this.mStepSeconds;
			steps++;
		}
		if (steps == STEPS_PER_UPDATE_MAX) {
			// After a long pause the time beyond the cap is dropped; only the part of a step stays.
			this.mSecondsAccumulated %= this.mStepSeconds;
		}
		this.updatePhysicsConnectors(pSecondsElapsed);
	}
}
