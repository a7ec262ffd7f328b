package org.andengine.entity.particle.modifier;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a particle's alpha, changed over part of its life; kept only.
 */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	/**
	 * Stored only; AndEngine's fades particle alpha between these times.
	 */
	private final float mFromTime;
	private final float mToTime;
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
