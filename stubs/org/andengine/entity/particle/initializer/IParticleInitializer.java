/* Stand-in for AndEngine (own code, not AndEngine's): sets up a new particle. */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
