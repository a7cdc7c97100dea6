/* Stand-in for AndEngine (own code, not AndEngine's): its settings are kept; no particles are simulated. */
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mMinLifeTime;
	private final float mMaxLifeTime;

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		this.mMinLifeTime = pMinLifeTime;
		this.mMaxLifeTime = pMaxLifeTime;
	}
}
