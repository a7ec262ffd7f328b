package org.andengine.entity.particle.initializer;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a particle's starting angle, drawn from the given range; kept only.
 */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Stored only; AndEngine's sets each particle's starting rotation.
	 */
	private final float mMinimumRotation;
	private final float mMaximumRotation;

	public RotationParticleInitializer(final float pMinimumRotation, final float pMaximumRotation) {
		mMinimumRotation = pMinimumRotation;
		mMaximumRotation = pMaximumRotation;
	}
}
