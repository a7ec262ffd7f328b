package org.andengine.entity.particle.emitter;

/**
 * Stand-in for the AndEngine engine (no registry serves it): where particles would spawn, on a
 * circle's outline; kept only.
 */
public class CircleOutlineParticleEmitter {
	/**
	 * Stored only; AndEngine's computes spawn positions.
	 */
	private final float mCenterX;
	private final float mCenterY;
	private final float mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY,
			final float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}
}
