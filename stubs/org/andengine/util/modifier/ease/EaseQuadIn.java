package org.andengine.util.modifier.ease;

/**
 * Stand-in for the AndEngine engine (no registry serves it): ease-in, the time's fraction
 * squared.
 */
public class EaseQuadIn implements IEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t;
	}
}
