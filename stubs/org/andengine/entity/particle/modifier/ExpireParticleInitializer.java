package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a particle's life time; kept only.
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Stored only; AndEngine's sets particle lifetimes.
	 */
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
