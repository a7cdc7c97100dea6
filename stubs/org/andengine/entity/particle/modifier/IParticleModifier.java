/* Stand-in for AndEngine (own code, not AndEngine's): changes a particle over its life. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
