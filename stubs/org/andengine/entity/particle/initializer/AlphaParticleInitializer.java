/* Stand-in for AndEngine (own code, not AndEngine's): its settings are kept; no particles are simulated. */
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mAlpha;

	public AlphaParticleInitializer(final float pAlpha) {
		this.mAlpha = pAlpha;
	}
}
