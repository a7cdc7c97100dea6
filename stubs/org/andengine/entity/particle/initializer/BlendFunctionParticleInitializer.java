/* Stand-in for AndEngine (own code, not AndEngine's): its settings are kept; no particles are simulated. */
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	private final int mSourceBlendFunction;
	private final int mDestinationBlendFunction;

	public BlendFunctionParticleInitializer(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
