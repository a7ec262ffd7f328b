package org.andengine.entity.particle.initializer;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a particle's starting speed, drawn from the given ranges; kept only.
 */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Stored only; AndEngine's gives each particle a random velocity within these.
	 */
	private final float mMinimumVelocityX;
	private final float mMaximumVelocityX;
	private final float mMinimumVelocityY;
	private final float mMaximumVelocityY;

	public VelocityParticleInitializer(final float pMinimumVelocityX, final float pMaximumVelocityX, final float pMinimumVelocityY, final float pMaximumVelocityY) {
		mMinimumVelocityX = pMinimumVelocityX;
		mMaximumVelocityX = pMaximumVelocityX;
		mMinimumVelocityY = pMinimumVelocityY;
		mMaximumVelocityY = pMaximumVelocityY;
	}
}
