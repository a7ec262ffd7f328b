package org.andengine.util.math;

/**
 * Stand-in for the AndEngine engine (no registry serves it): float angle helpers.
 */
public class MathUtils {
	public static float radToDeg(final float pRadians) {
		return (float) Math.toDegrees(pRadians);
	}

	public static float degToRad(final float pDegrees) {
		return (float) Math.toRadians(pDegrees);
	}

	public static float atan2(final float pY, final float pX) {
		return (float) Math.atan2(pY, pX);
	}
}
