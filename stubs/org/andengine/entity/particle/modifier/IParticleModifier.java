package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Stand-in for the AndEngine engine (no registry serves it): how a particle would change over
 * its life.
 */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
