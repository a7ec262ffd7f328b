package org.andengine.entity.particle.initializer;

/**
 * Stand-in for the AndEngine engine (no registry serves it): what a new particle would start
 * with.
 */
public interface IParticleInitializer<T> {
}
